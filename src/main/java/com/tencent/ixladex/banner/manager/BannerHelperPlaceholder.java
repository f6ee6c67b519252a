package com.tencent.ixladex.banner.manager;

/**
 * 占位符
 */
class BannerHelperPlaceholder {
}
