/*
 * Parses the to-work navigation reply into a NavAbstract and shows it on the controller's view.
 * When parsing fails or no segments come back, it shows a toast instead.
 */
package com.tencent.ixladex.sns.controller;

import com.tencent.ixladex.sns.model.NavAbstract;
import com.tencent.ixladex.sns.model.common.HttpJsonRemoteCommand.HttpJsonRemoteCommandCallback;
import com.tencent.ixladex.sns.util.ToastHelper;

import org.json.JSONObject;

/**
 * 上班导航回调
 *
 */
class ToCompanyNavCallback extends HttpJsonRemoteCommandCallback {
	/**MyAccountMainController*/
	final MyAccountMainController controller;
	/**
	 * 上班导航回调
	 * @param controller
	 */
	ToCompanyNavCallback(MyAccountMainController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onPostExecute(String returnCase, JSONObject jsonResult) {
		NavAbstract navAbstract = new NavAbstract();
		// A false result from parseFromJson means an unreadable reply. An empty segment list is
		// reported separately below.
		if(!navAbstract.parseFromJson(jsonResult)){
			ToastHelper.ShowStandardToast("解析服务器响应结果错误");
		}else if(navAbstract.getConditionAndDistanceOfSegments().size() == 0){
			ToastHelper.ShowStandardToast("解析服务器响应结果为空");
		}else{
			controller.view.showToCompanyNavAbstract(navAbstract);
		}
	}
}
