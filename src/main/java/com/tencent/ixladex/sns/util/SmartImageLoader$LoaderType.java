package com.tencent.ixladex.sns.util;
