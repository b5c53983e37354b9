/*
 * Anything that can be stored in CallbackRegistry and looked up there by a string key.
 */
package obtalio;

public interface KeyedObject {
  String getKey();
}
