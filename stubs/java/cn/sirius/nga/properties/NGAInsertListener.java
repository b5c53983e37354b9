// Stand-in for NGA ads SDK: insert ad callbacks.
package cn.sirius.nga.properties;

/** Insert ad callbacks. */
public interface NGAInsertListener extends NGAdListener {
}
