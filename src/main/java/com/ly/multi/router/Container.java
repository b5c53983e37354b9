/*
 * Contract for a loaded ad view: lifecycle calls, a tag used for lookup, its root view, and view
 * event hooks.
 */
package com.ly.multi.router;

import android.view.View;
import android.view.ViewGroup;

public interface Container<T> {

    void show();

    void close();

    void destroy();

    Object getTag();

    void setTag(Object tag);

    ViewGroup getRootView();

    void initView(T t, LoadListener loadListener);

    void cancelNet();

    void onShowed();

    void onClicked(View view);

    void onClosed();
}
