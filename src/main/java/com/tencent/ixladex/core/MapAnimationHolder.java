/*
 * Holds one MapAnimation, created at class load and shared through a static field.
 */
package com.tencent.ixladex.core;

/**
 * 持有共享的MapAnimation实例
 */
class MapAnimationHolder {

    static final MapAnimation animation = new MapAnimation();
}
