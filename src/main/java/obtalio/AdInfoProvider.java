package obtalio;

/**
 * Supplies the AdRequester that loads the ads of one ad platform.
 */
public interface AdInfoProvider {
    AdRequester getAdRequester();
}
