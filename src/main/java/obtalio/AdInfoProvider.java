package obtalio;

/**
 * Supplies the AdRequester that describes the current ad.
 */
public interface AdInfoProvider {
    AdRequester getAdInfo();
}
