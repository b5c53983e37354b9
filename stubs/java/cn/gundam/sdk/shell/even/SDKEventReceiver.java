// Stand-in for the UC game SDK's SDKEventReceiver: the base class of an event receiver whose
// @Subscribe methods the SDK calls.
package cn.gundam.sdk.shell.even;

/**
 * Base of a receiver registered with UCGameSdk; events reach its methods marked {@link Subscribe}.
 */
public abstract class SDKEventReceiver {
}
