/*
 * Base broadcast receiver that also supplies a key through KeyedObject.
 */
package com.ly.multi.router;

import android.content.BroadcastReceiver;

import obtalio.KeyedObject;

public abstract class RouterBroadcastReceiver extends BroadcastReceiver implements KeyedObject {
}
