/*
 * Empty FileProvider subclass that gives the support library provider its own class name.
 */
package com.ly.multi.router;

import android.support.v4.content.FileProvider;

public class RouterFileProvider extends FileProvider {
}
