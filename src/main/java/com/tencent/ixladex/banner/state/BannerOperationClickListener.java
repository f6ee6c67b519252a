/*
 * Opens a banner operation's web page. The clicked view's tag holds a banner_operation_t. When a
 * user is logged in, its content_url gets a sign parameter with the user id, and it always gets
 * source=banner. FeedH5Activity then opens the page in a new task with the operation's titles and
 * share image.
 */
package com.tencent.ixladex.banner.state;

import android.view.View;

import com.tencent.icarlive.view.FeedH5Activity;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;

import ixladex.banner_operation_t;

class BannerOperationClickListener implements View.OnClickListener {
    final MapStateCarService carService;
    BannerOperationClickListener(MapStateCarService carService){
        this.carService = carService;
    }
    @Override
    public void onClick(View v) {
        // Views with no tag are ignored.
        banner_operation_t operation = (banner_operation_t)v.getTag();
        if (operation != null) {
            UserAccount account = UserAccountManager.getUserAccount();
            String url = operation.content_url;
            if(account != null){
                // Example with user id 42: "page" becomes "page?sign=42&source=banner", and
                // "page?a=1" becomes "page?a=1&sign=42&source=banner".
                if(url.contains("?")){
                    url = String.format("%s&sign=%d", url, account.getUserId());
                }else{
                    url = String.format("%s?sign=%d", url, account.getUserId());
                }
            }
            
            url += url.contains("?") ? "&source=banner" : "?source=banner";
            
            FeedH5Activity.startActivityWithNewTask(carService.getContext(),
                    operation.webview_title, url, operation.title,
                    operation.description, operation.share_img);
        }
        
    }
}
