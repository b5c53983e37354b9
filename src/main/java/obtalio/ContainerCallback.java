/*
 * A keyed callback for download progress. In BaseContainer, onProgress marks a download as running
 * and reset clears it.
 */
package obtalio;

public interface ContainerCallback extends KeyedObject {
    void reset();
    void onProgress(int progress);
}
