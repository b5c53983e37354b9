/*
 * Supplies a new AdLoader as the ad requester on every call.
 */
package com.ly.multi.jiguang;

import obtalio.AdInfoProvider;
import obtalio.AdLoader;
import obtalio.AdRequester;

public class JgRouterBuilderImpl implements AdInfoProvider {
    @Override
    public AdRequester getAdRequester() {
        return new AdLoader();
    }
}
