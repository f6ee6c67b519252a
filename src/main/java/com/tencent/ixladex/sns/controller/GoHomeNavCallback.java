/*
 * Parses the home-route navigation reply into a NavAbstract and hands it to the controller's view,
 * or shows a toast when parsing fails or yields no segments.
 */
package com.tencent.ixladex.sns.controller;

import com.tencent.ixladex.sns.model.NavAbstract;
import com.tencent.ixladex.sns.model.common.HttpJsonRemoteCommand.HttpJsonRemoteCommandCallback;
import com.tencent.ixladex.sns.util.ToastHelper;

import org.json.JSONObject;

/**
 * 到家导航回调
 *
 */
class GoHomeNavCallback extends HttpJsonRemoteCommandCallback {
	/**MyAccountMainController*/
	final MyAccountMainController controller;
	/**
	 * 到家导航回调
	 * @param controller
	 */
	GoHomeNavCallback(MyAccountMainController controller) {
		this.controller = controller;
	}
	@Override
	public void onPostExecute(String returnCase, JSONObject jsonResult) {
		NavAbstract navAbstract = new NavAbstract();
		if(!navAbstract.parseFromJson(jsonResult)){
			ToastHelper.ShowStandardToast("解析服务器响应结果错误");
		}else if(navAbstract.getConditionAndDistanceOfSegments().size() == 0){
			ToastHelper.ShowStandardToast("解析服务器响应结果为空");
		}else{
			controller.view.showGoHomeNavAbstract(navAbstract);
		}
	}
}
