/*
 * Declares the client calls of the update service, test and update_app, each as a blocking call
 * and as an async call whose reply is delivered through UpdateServantPrxCallback.
 */
package ixladex;

public interface UpdateServantPrx 
{


    public int test();
    public int test(java.util.Map<String, String> context);
    public void async_test(UpdateServantPrxCallback async_cb);
    public void async_test(UpdateServantPrxCallback async_cb, java.util.Map<String, String> context);


    /**
     * The blocking form fills response.value with the reply struct, while the async form takes no
     * holder at all.
     */
    public int update_app(update_req_t request, update_response_tHolder response);
    public int update_app(update_req_t request, update_response_tHolder response, java.util.Map<String, String> context);
    public void async_update_app(UpdateServantPrxCallback async_cb, update_req_t request);
    public void async_update_app(UpdateServantPrxCallback async_cb, update_req_t request, java.util.Map<String, String> context);
}
