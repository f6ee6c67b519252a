/*
 * Receives replies for four remote operations and turns each into a typed call on a subclass.
 * _onDispatch looks up the operation name, and on a nonzero response code it calls the matching
 * _exception method. Otherwise it decodes the reply buffer with sServerEncoding, reads the
 * operation's return code from tag 0 and its result list from tag 2, and passes both to the
 * matching callback. A subclass has to implement all eight abstract methods.
 */
package garlevel;

import com.qq.taf.ResponsePacket;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.proxy.ServantProxyCallback;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Callback抽象类
 * 
 */
public abstract class GarleVelSearcherPrxCallback extends
		ServantProxyCallback {
	/**
	 * Must stay in ascending String order for Arrays.binarySearch in _onDispatch, and each name's
	 * index must equal its case number in the switch.
	 */
	protected String __garlevel__GarleVelSearcher_all[] = new String[] {
			"batchGetCluster", "eventsInBound", "eventsInBound_sw",
			"getCluster" };

	public abstract void callback_batchGetCluster(int ret,
			ArrayList<ArrayList<Integer>> out);

	public abstract void callback_batchGetCluster_exception(int ret);

	public abstract void callback_eventsInBound(int ret,
			ArrayList<garlevel.ClusteredEvent> out);

	public abstract void callback_eventsInBound_exception(int ret);

	public abstract void callback_eventsInBound_sw(int ret,
			ArrayList<garlevel.ClusteredEvent> out);

	public abstract void callback_eventsInBound_sw_exception(int ret);

	public abstract void callback_getCluster(int ret, ArrayList<Integer> out);

	public abstract void callback_getCluster_exception(int ret);

	/**
	 * Charset used for strings in every reply stream, read at each dispatch, so it has to be set
	 * before replies arrive; setServerEncoding always returns 0.
	 */
	protected String sServerEncoding = "GBK";

	public int setServerEncoding(String sServerEncoding) {
		this.sServerEncoding = sServerEncoding;
		return 0;
	}

	/**
	 * Returns -1 for an unknown name, the server's nonzero code after calling the matching
	 * exception callback, or 0 after a successful decode and callback.
	 */
	public final int _onDispatch(String sFuncName,
			ResponsePacket response) {
		int iRet = -1;
		int iPos = Arrays.binarySearch(__garlevel__GarleVelSearcher_all, sFuncName);
		// binarySearch returns a negative insertion point for a missing name, so an unknown name
		// that sorts after getCluster yields -5 and is rejected here.
		if (iPos < 0 || iPos >= 4) {
			iRet = -1;
		} else {
			switch (iPos) {

			case 0: {
				if (response.iRet != 0) {
					callback_batchGetCluster_exception(response.iRet);
					return response.iRet;
				} else {

					JceInputStream _is = new JceInputStream(response.sBuffer);
					_is.setServerEncoding(sServerEncoding);

					ArrayList<ArrayList<Integer>> out = null;
					// The literal 0 only fixes the wire type; tag 0 holds the operation's own
					// return code, which is separate from response.iRet.
					int ret = (int) (_is.read(0, 0, true));

					// sample list telling the stream the element types to decode
					ArrayList<ArrayList<Integer>> outSample = new ArrayList<ArrayList<Integer>>();
					// The inner sample list needs one Integer so that the nested element type is
					// known as well.
					ArrayList<Integer> itemSample = new ArrayList<Integer>();
					itemSample.add(0);

					outSample.add(itemSample);
					out = (ArrayList<ArrayList<Integer>>) (_is.read(
							outSample, 2, true));
					callback_batchGetCluster(ret, out);
				}
			}
				break;

			case 1: {
				if (response.iRet != 0) {
					callback_eventsInBound_exception(response.iRet);
					return response.iRet;
				} else {

					JceInputStream _is = new JceInputStream(response.sBuffer);
					_is.setServerEncoding(sServerEncoding);

					ArrayList<garlevel.ClusteredEvent> out = null;
					int ret = (int) (_is.read(0, 0, true));

					// A single default ClusteredEvent tells the stream to decode each list element
					// as a ClusteredEvent.
					ArrayList<garlevel.ClusteredEvent> outSample = new ArrayList<garlevel.ClusteredEvent>();
					outSample.add(new garlevel.ClusteredEvent());

					out = (ArrayList<garlevel.ClusteredEvent>) (_is.read(
							outSample, 2, true));
					callback_eventsInBound(ret, out);
				}
			}
				break;

			case 2: {
				if (response.iRet != 0) {
					callback_eventsInBound_sw_exception(response.iRet);
					return response.iRet;
				} else {

					JceInputStream _is = new JceInputStream(response.sBuffer);
					_is.setServerEncoding(sServerEncoding);

					ArrayList<garlevel.ClusteredEvent> out = null;
					int ret = (int) (_is.read(0, 0, true));

					ArrayList<garlevel.ClusteredEvent> outSample = new ArrayList<garlevel.ClusteredEvent>();
					outSample.add(new garlevel.ClusteredEvent());

					out = (ArrayList<garlevel.ClusteredEvent>) (_is.read(
							outSample, 2, true));
					callback_eventsInBound_sw(ret, out);
				}
			}
				break;

			case 3: {
				if (response.iRet != 0) {
					callback_getCluster_exception(response.iRet);
					return response.iRet;
				} else {

					JceInputStream _is = new JceInputStream(response.sBuffer);
					_is.setServerEncoding(sServerEncoding);

					ArrayList<Integer> out = null;
					int ret = (int) (_is.read(0, 0, true));

					ArrayList<Integer> outSample = new ArrayList<Integer>();
					outSample.add(0);

					out = (ArrayList<Integer>) (_is.read(outSample, 2, true));
					callback_getCluster(ret, out);
				}
			}
				break;
			}
			iRet = 0;
		}
		return iRet;
	}
}
