/*
 * Runs a route search from the shared RouteSearcher's URL. The tail starting at qt= goes through
 * NetUtil.packageUrl, becomes the command URL, and the command then executes.
 */
package com.tencent.ixladex.poi.taf;

import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.route.search.RouteSearcher;

public class RouteSearchCommandAdapter extends RouteSearchCommand {

  public RouteSearchCommandAdapter() {
    setEventTypeForBeacon(355);
    setCallback(new RouteSearchResponseCallback(this));
  }

  public final void executeSearch() {
    String url = RouteSearcher.getInstance().getUrl();
    setUrl(NetUtil.packageUrl(url.substring(url.indexOf("qt="))));
    execute();
  }

}
