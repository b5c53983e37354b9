/*
 * A process-wide list of keyed callbacks, created lazily through the holder class, so components
 * can look up a listener by key and type. The CopyOnWriteArrayList lets lookups iterate over a
 * snapshot while other threads register or remove entries.
 */
package obtalio;

import java.util.concurrent.CopyOnWriteArrayList;

public class CallbackRegistry {

    private CopyOnWriteArrayList<KeyedObject> callbacks;

	private CallbackRegistry(){
        callbacks = new CopyOnWriteArrayList<KeyedObject>();
    }
	
	static class InstanceHolder{
	    private static CallbackRegistry INSTANCE = new CallbackRegistry();

	    private InstanceHolder(){
        }
	}

    public static CallbackRegistry getInstance(){
        return InstanceHolder.INSTANCE;
    }

	/**
	 * Returns the live list itself, raw-typed, so changes made through it affect the registry.
	 */
	public CopyOnWriteArrayList getCallbacks(){
	    return callbacks;
    }

    /**
     * Returns the first entry matching both key and type, or null if none matches. register does
     * not check for duplicates, so when keys repeat the earliest entry wins.
     */
    public KeyedObject findCallback(String key, Class clazz) {
        for (KeyedObject item : callbacks) {
            if (item.getKey().equals(key) && clazz.isInstance(item)) {
                return item;
            }
        }
        return null;
    }

    public KeyedObject register(KeyedObject callback) {
        callbacks.add(callback);
        return callback;
    }

	public void unregister(KeyedObject callback) {
        callbacks.remove(callback);
    }

    /**
     * Removes only the first entry with this key and reports whether one was found.
     */
    public boolean unregisterByKey(String key) {
	    for (KeyedObject item : callbacks) {
	        if (item.getKey().equals(key)) {
	            unregister(item);
	            return true;
            }
        }
        return false;
    }
}
