/*
 * Keeps one process-wide holder, created lazily on the first getInstance call, for the latest list
 * of destination choices and its title. Both setters store the values as given, null included, and
 * the getters return them unchanged. destChoices stays null until saveDestResult is called.
 */
package com.tencent.ixladex.route.data;

import java.util.ArrayList;

public class RouteDestResultManager {
    private static RouteDestResultManager instance = null;
    private ArrayList<RouteEndChoice> destChoices = null;
    
    private String title;

    private RouteDestResultManager() {
    }

    public static RouteDestResultManager getInstance() {
        if (null == RouteDestResultManager.instance) {
            RouteDestResultManager.instance = new RouteDestResultManager();
        }
        return RouteDestResultManager.instance;
    }

    /**
     * 保存目的地列表
     * 
     * @param choices
     */
    public void saveDestResult(ArrayList<RouteEndChoice> choices) {
         this.destChoices = choices;
    }

    /**
     * 获取目的地列表
     * 
     * @return
     */
    public ArrayList<RouteEndChoice> getDestChoices() {
        return destChoices;
    }
    
    /**
     * 保存标题
     * 
     * @param title
     */
    public void saveTitle(String title){
        this.title = title;
    }
    
    /**
     * 获取标题
     * @return
     */
    public String getTitle(){
        return title;
    }

}
