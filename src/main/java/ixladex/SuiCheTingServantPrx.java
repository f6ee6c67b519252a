/*
 * Declares the client-side calls of a second remote service whose thirteen operations, going by
 * their names, deal with channels, categories, programme lists, favourites, search and merging.
 * Each operation has a blocking form returning an int and an async_ form that reports through a
 * SuiCheTingServantPrxCallback. Each form also has an overload that adds a Map<String, String>
 * context. Every blocking form except test ends with a holder for its reply struct. Both forms of
 * one operation take the same request arguments.
 */
package ixladex;

import java.util.Map;

/**
 * Members are in alphabetical order, so all async_ forms sit between addFavoriteChannel and
 * delFavoriteChannel.
 */
public interface SuiCheTingServantPrx {

    /**
     * Blocking form; returns an int, and the add_favorite_res_tHolder is the slot for the reply.
     */
    public int addFavoriteChannel(ixladex.user_login_t tUserLogin, ixladex.add_favorite_req_t tReq, ixladex.add_favorite_res_tHolder tRes);

    public int addFavoriteChannel(ixladex.user_login_t tUserLogin, ixladex.add_favorite_req_t tReq, ixladex.add_favorite_res_tHolder tRes, Map<String, String> context);

    /**
     * Takes the same user_login_t and add_favorite_req_t as the blocking form, and the outcome
     * goes to the callback instead of a holder.
     */
    public void async_addFavoriteChannel(ixladex.SuiCheTingServantPrxCallback callback, ixladex.user_login_t tUserLogin, ixladex.add_favorite_req_t tReq);

    public void async_addFavoriteChannel(ixladex.SuiCheTingServantPrxCallback callback, ixladex.user_login_t tUserLogin, ixladex.add_favorite_req_t tReq, Map<String, String> context);

    public void async_delFavoriteChannel(ixladex.SuiCheTingServantPrxCallback callback, ixladex.user_login_t tUserLogin, ixladex.del_favorite_req_t tDelReq);

    public void async_delFavoriteChannel(ixladex.SuiCheTingServantPrxCallback callback, ixladex.user_login_t tUserLogin, ixladex.del_favorite_req_t tDelReq, Map<String, String> context);

    public void async_getAllCategories(ixladex.SuiCheTingServantPrxCallback callback, ixladex.user_login_t tUserLogin, ixladex.get_categories_req_t tReq);

    public void async_getAllCategories(ixladex.SuiCheTingServantPrxCallback callback, ixladex.user_login_t tUserLogin, ixladex.get_categories_req_t tReq, Map<String, String> context);

    public void async_getChannels(ixladex.SuiCheTingServantPrxCallback callback, ixladex.user_login_t tUserLogin, ixladex.get_channels_req_t tReq);

    public void async_getChannels(ixladex.SuiCheTingServantPrxCallback callback, ixladex.user_login_t tUserLogin, ixladex.get_channels_req_t tReq, Map<String, String> context);

    public void async_getChannelsInfo(ixladex.SuiCheTingServantPrxCallback callback, ixladex.user_login_t tUserLogin, ixladex.get_channel_info_req_t tInfoReq);

    public void async_getChannelsInfo(ixladex.SuiCheTingServantPrxCallback callback, ixladex.user_login_t tUserLogin, ixladex.get_channel_info_req_t tInfoReq, Map<String, String> context);

    /**
     * Takes only the login with no request struct, unlike the paged variant below, which adds a
     * get_favorite_page_req_t.
     */
    public void async_getMyFavoriteChannels(ixladex.SuiCheTingServantPrxCallback callback, ixladex.user_login_t tUserLogin);

    public void async_getMyFavoriteChannels(ixladex.SuiCheTingServantPrxCallback callback, ixladex.user_login_t tUserLogin, Map<String, String> context);

    public void async_getMyFavoriteChannelsByPage(ixladex.SuiCheTingServantPrxCallback callback, ixladex.user_login_t tUserLogin, ixladex.get_favorite_page_req_t tReq);

    public void async_getMyFavoriteChannelsByPage(ixladex.SuiCheTingServantPrxCallback callback, ixladex.user_login_t tUserLogin, ixladex.get_favorite_page_req_t tReq, Map<String, String> context);

    public void async_getProgramList(ixladex.SuiCheTingServantPrxCallback callback, ixladex.user_login_t tUserLogin, ixladex.get_program_list_req_t tReq);

    public void async_getProgramList(ixladex.SuiCheTingServantPrxCallback callback, ixladex.user_login_t tUserLogin, ixladex.get_program_list_req_t tReq, Map<String, String> context);

    /**
     * Like the unpaged favourites call, it needs nothing but the login.
     */
    public void async_getRecommendedChannel(ixladex.SuiCheTingServantPrxCallback callback, ixladex.user_login_t tUserLogin);

    public void async_getRecommendedChannel(ixladex.SuiCheTingServantPrxCallback callback, ixladex.user_login_t tUserLogin, Map<String, String> context);

    /**
     * merge is the one operation taking two logins, tUserFrom then tUserTo, and no request struct.
     * Swapping them changes which login is passed as which.
     */
    public void async_merge(ixladex.SuiCheTingServantPrxCallback callback, ixladex.user_login_t tUserFrom, ixladex.user_login_t tUserTo);

    public void async_merge(ixladex.SuiCheTingServantPrxCallback callback, ixladex.user_login_t tUserFrom, ixladex.user_login_t tUserTo, Map<String, String> context);

    public void async_queryFavoriteUpdate(ixladex.SuiCheTingServantPrxCallback callback, ixladex.user_login_t tUserLogin, ixladex.query_update_req_t tReq);

    public void async_queryFavoriteUpdate(ixladex.SuiCheTingServantPrxCallback callback, ixladex.user_login_t tUserLogin, ixladex.query_update_req_t tReq, Map<String, String> context);

    public void async_search(ixladex.SuiCheTingServantPrxCallback callback, ixladex.user_login_t tUserLogin, ixladex.search_req_t tReq);

    public void async_search(ixladex.SuiCheTingServantPrxCallback callback, ixladex.user_login_t tUserLogin, ixladex.search_req_t tReq, Map<String, String> context);

    /**
     * test takes no arguments beyond the callback and the optional context.
     */
    public void async_test(ixladex.SuiCheTingServantPrxCallback callback);

    public void async_test(ixladex.SuiCheTingServantPrxCallback callback, Map<String, String> context);

    /**
     * Uses separate request and reply types, del_favorite_req_t and del_favorite_res_tHolder,
     * rather than reusing the add types.
     */
    public int delFavoriteChannel(ixladex.user_login_t tUserLogin, ixladex.del_favorite_req_t tDelReq, ixladex.del_favorite_res_tHolder tDelRes);

    public int delFavoriteChannel(ixladex.user_login_t tUserLogin, ixladex.del_favorite_req_t tDelReq, ixladex.del_favorite_res_tHolder tDelRes, Map<String, String> context);

    public int getAllCategories(ixladex.user_login_t tUserLogin, ixladex.get_categories_req_t tReq, ixladex.get_categories_res_tHolder tRes);

    public int getAllCategories(ixladex.user_login_t tUserLogin, ixladex.get_categories_req_t tReq, ixladex.get_categories_res_tHolder tRes, Map<String, String> context);

    public int getChannels(ixladex.user_login_t tUserLogin, ixladex.get_channels_req_t tReq, ixladex.get_channels_res_tHolder tRes);

    public int getChannels(ixladex.user_login_t tUserLogin, ixladex.get_channels_req_t tReq, ixladex.get_channels_res_tHolder tRes, Map<String, String> context);

    public int getChannelsInfo(ixladex.user_login_t tUserLogin, ixladex.get_channel_info_req_t tInfoReq, ixladex.get_channel_info_res_tHolder tInfoRes);

    public int getChannelsInfo(ixladex.user_login_t tUserLogin, ixladex.get_channel_info_req_t tInfoReq, ixladex.get_channel_info_res_tHolder tInfoRes, Map<String, String> context);

    /**
     * The whole and the paged favourites listing both use get_favorite_res_tHolder, so code
     * reading the reply can serve either call.
     */
    public int getMyFavoriteChannels(ixladex.user_login_t tUserLogin, ixladex.get_favorite_res_tHolder tRes);

    public int getMyFavoriteChannels(ixladex.user_login_t tUserLogin, ixladex.get_favorite_res_tHolder tRes, Map<String, String> context);

    /**
     * Same holder type as getMyFavoriteChannels; the added get_favorite_page_req_t is the only
     * difference in the signature.
     */
    public int getMyFavoriteChannelsByPage(ixladex.user_login_t tUserLogin, ixladex.get_favorite_page_req_t tFPReq, ixladex.get_favorite_res_tHolder tRes);

    public int getMyFavoriteChannelsByPage(ixladex.user_login_t tUserLogin, ixladex.get_favorite_page_req_t tFPReq, ixladex.get_favorite_res_tHolder tRes, Map<String, String> context);

    public int getProgramList(ixladex.user_login_t tUserLogin, ixladex.get_program_list_req_t tReq, ixladex.get_program_list_res_tHolder tRes);

    public int getProgramList(ixladex.user_login_t tUserLogin, ixladex.get_program_list_req_t tReq, ixladex.get_program_list_res_tHolder tRes, Map<String, String> context);

    /**
     * Needs only the login, with a get_recommends_res_tHolder for the reply.
     */
    public int getRecommendedChannel(ixladex.user_login_t tUserLogin, ixladex.get_recommends_res_tHolder tRes);

    public int getRecommendedChannel(ixladex.user_login_t tUserLogin, ixladex.get_recommends_res_tHolder tRes, Map<String, String> context);

    /**
     * Blocking merge with the two logins in the same order as the async form, and the
     * merge_res_tHolder for the reply.
     */
    public int merge(ixladex.user_login_t tUserFrom, ixladex.user_login_t tUserTo, ixladex.merge_res_tHolder tMergeRes);

    public int merge(ixladex.user_login_t tUserFrom, ixladex.user_login_t tUserTo, ixladex.merge_res_tHolder tMergeRes, Map<String, String> context);

    /**
     * queryFavoriteUpdate has its own request and reply types, query_update_req_t and
     * query_update_res_tHolder.
     */
    public int queryFavoriteUpdate(ixladex.user_login_t tUserLogin, ixladex.query_update_req_t tReq, ixladex.query_update_res_tHolder tRes);

    public int queryFavoriteUpdate(ixladex.user_login_t tUserLogin, ixladex.query_update_req_t tReq, ixladex.query_update_res_tHolder tRes, Map<String, String> context);

    public int search(ixladex.user_login_t tUserLogin, ixladex.search_req_t tSearchReq, ixladex.search_res_tHolder tSearchRes);

    public int search(ixladex.user_login_t tUserLogin, ixladex.search_req_t tSearchReq, ixladex.search_res_tHolder tSearchRes, Map<String, String> context);

    /**
     * Blocking test takes no holder, so the returned int is its only output.
     */
    public int test();

    public int test(Map<String, String> context);

}
