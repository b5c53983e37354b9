/*
 * Singleton registry of ad containers. init stores the activity statically and maps short codes to
 * container classes that can be found by reflection. The load methods build a container from that
 * map with its tag, put it in the pending list and start loading. Containers made showable, by
 * addContainer or by a successful automatic load, go to list_container, where show, onShowed and
 * close act on the first one with a matching tag. The destroy methods empty both lists, and
 * copy-on-write lists allow removal while looping.
 */
package com.ly.adly;

import android.app.Activity;
import android.view.ViewGroup;

import com.ly.adly.common.Container;
import com.ly.adly.common.LoadListener;
import com.ly.common.utils.ReflexUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LyManager {

	/**
	 * Shared by all loads; set by init and cleared by destroyAll, after which loads pass a null
	 * activity.
	 */
	private static Activity activity;

	private CopyOnWriteArrayList<Container> list_container = new CopyOnWriteArrayList<Container>();

	private CopyOnWriteArrayList<Container> list_container_load = new CopyOnWriteArrayList<Container>();

	/**
	 * Code to class name, holding only classes that ReflexUtils could resolve.
	 */
	private static Map<String, String> mapClass = new ConcurrentHashMap<String, String>();


	private static void checkClass(String key,String className) {
		Class clas=ReflexUtils.getClass(className);
		if (clas!=null) {
			mapClass.put(key,className);
		}
	}

	private LyManager() {
	}


	/**
	 * The holder class creates the instance on first access, which happens in the first init call,
	 * and the JVM makes that creation thread-safe.
	 */
	private static class LyManagerFactory {

		public static LyManager instance = new LyManager();

	}

	private static void putClass() {
		// A non-empty map skips registration, so it runs once, and again only after clearMapClass.
		if (mapClass==null||mapClass.size()>0)
		{
			return ;
		}
		checkClass("my", "com.ly.adly.onepic.OnePic1280x720ContainerImpl");	
	}

	public static LyManager init(Activity activity) {
		LyManager.activity = activity;
		putClass();
		return LyManagerFactory.instance;
	}

	public void addContainer(Container container) {
		list_container.add(container);
	}
	public void removeContainer(Container container) {
		list_container.remove(container);
	}
	private void removeContainerLoad() {
		for (Container container : list_container_load) {
			container.destroy();
		}
		list_container_load.clear();
	}

	public void show(Object tag) {
		for (Container lyContainer : list_container) {
			// Tags are compared with equals on the container's tag, so a container with a null tag
			// throws here.
			if (lyContainer.getTag().equals(tag)) {
				lyContainer.show();
				break;
			}
		}
	}

	public void onShowed( Object tag) {
		for (Container container : list_container) {
			if (container.getTag().equals(tag)) {
				container.onShowed();
				break;
			}
		}
	}

	public void close(Object tag) {
		for (Container lyContainer : list_container) {
			if (lyContainer.getTag().equals(tag)) {
				lyContainer.close();
				break;
			}
		}
	}

	public void closeAll() {
		for (Container container : list_container) {
			container.close();
		}
	}

	public void clearMapClass() {
		if (mapClass!=null) {
			mapClass.clear();	
		}
	}
	
	public void destroy(Object tag) {
		// The copy-on-write list iterates over a snapshot, so removal inside the loop is allowed;
		// every pending match is destroyed, but only the first shown match.
		for (Container lyContainer : list_container_load) {
			if (lyContainer.getTag().equals(tag)) {
				lyContainer.destroy();
				list_container_load.remove(lyContainer);
			}
		}
		for (Container lyContainer : list_container) {
			if (lyContainer.getTag().equals(tag)) {
				lyContainer.destroy();
				list_container.remove(lyContainer);
				break;
			}
		}
	}

	/**销毁所有的广告*/
	public void destroyAllContainer() {
		removeContainerLoad();
		for (Container container : list_container) {
			container.destroy();
		}
		list_container.clear();

	}

	public void destroyAll() {
		destroyAllContainer();
		activity=null;
	}

	public Container load( Object tag, String code , float width, float height, LoadListener loadListener) {
		// Any earlier container with the same tag is destroyed first, keeping one container per
		// tag.
		destroy(tag);
		// An unregistered code gives null, and nothing is added.
		Container lyContainer = mapClass.get(code)==null?null:(Container) ReflexUtils.invokeConstructor(mapClass.get(code), new Class[] {Object.class}, new Object[] {tag});
		if(lyContainer != null) {
			list_container_load.add(lyContainer);
			lyContainer.load(activity, width, height, loadListener);
		}
		return lyContainer;
	}


	/**
	 * appId is ignored; this delegates unchanged.
	 */
	public Container load(String appId, Object tag, String code , float width, float height, LoadListener loadListener) {
		return load(tag, code, width, height, loadListener);
	}

	
	public Container load( Object tag, float width, final float height) {
		destroy(tag);
		Container lyContainer = null;

		// Tries the registered classes in the map's unspecified order and stops at the first one
		// that can be constructed.
		for (String key : mapClass.keySet()) {
			lyContainer = (Container) ReflexUtils.invokeConstructor(mapClass.get(key), new Class[] {Object.class}, new Object[] {tag});

			if(lyContainer != null) {
				list_container_load.add(lyContainer);
				final Container finalLyContainer = lyContainer;
				lyContainer.load(activity, width, height, new LoadListener() {
					@Override
					public void onLoadSuccess(ViewGroup adLayout) {						
						list_container.add(finalLyContainer);
						finalLyContainer.show();
					}

					@Override
					public void onLoadFailed(int errorCode, String errorMsg) {
						// A failed container is destroyed but stays in the pending list until
						// destroy or destroyAllContainer removes it.
						finalLyContainer.destroy();
					}
				});
				break;
			}
		}

		// Null when no registered class could be constructed.
		return lyContainer;
	}

}
