/*
 * Process-wide registry of loaded containers, created lazily through a holder class. It keeps them
 * in a copy-on-write list, so loops can remove entries while they walk a snapshot. Lookup and
 * removal match containers by their tag using equals, so every registered container needs a
 * non-null tag.
 */
package com.ly.multi.router;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContainerManager {

    private CopyOnWriteArrayList<Container> containers = new CopyOnWriteArrayList<>();

    private ContainerManager() {
    }

    public static ContainerManager getInstance() {
        return SingletonHolder.instance;
    }

    static class SingletonHolder {
        private static ContainerManager instance = new ContainerManager();

        private SingletonHolder() {
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect the registry.
     */
    public CopyOnWriteArrayList<Container> getList_container() {
        return containers;
    }

    public Container getContainer(Object obj) {
        Container container = null;
        Iterator<Container> iterator = containers.iterator();
        while (iterator.hasNext()) {
            Container each = iterator.next();
            // Returns the first match in insertion order, or null if none matches.
            if (each.getTag().equals(obj)) {
                container = each;
                break;
            }
        }
        return container;
    }

    public Container addContainer(Container container) {
        containers.add(container);
        return container;
    }

    public void removeContainer(Container container) {
        containers.remove(container);
    }

    public void removeContainer(Object obj) {
        for (Container container : containers) {
            if (container.getTag().equals(obj)) {
                containers.remove(container);
            }
        }
    }

    public void destroy(Container container) {
        container.destroy();
        removeContainer(container);
    }

    public void destroyByTag(Object obj) {
        // Every match is destroyed: removeContainer(obj) drops all containers with this tag from
        // the list, but the loop keeps walking its snapshot.
        for (Container container : containers) {
            if (container.getTag().equals(obj)) {
                container.destroy();
                removeContainer(obj);
            }
        }
    }

    public void destroyAll() {
        for (Container container : containers) {
            container.destroy();
        }
        containers.clear();
    }
}
