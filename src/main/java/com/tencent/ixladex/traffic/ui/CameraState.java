/*
 * Plain holder pairing a type code, which starts at 2, with an optional Camera.
 */
package com.tencent.ixladex.traffic.ui;

import com.tencent.ixladex.navigation.data.Camera;

class CameraState {
    int type = 2;
    Camera camera = null;

    public CameraState() {
    }
}
