// Stand-in for the UC game SDK's SDKParams: the named parameters of an SDK call.
package cn.gundam.sdk.shell.param;

import java.util.LinkedHashMap;

/**
 * Named parameters of an SDK call, kept in the order they were put.
 */
public class SDKParams extends LinkedHashMap<String, Object> {
}
