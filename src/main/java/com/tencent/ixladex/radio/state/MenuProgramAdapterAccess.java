/*
 * Empty package-private class with only a no-argument constructor and no state.
 */
package com.tencent.ixladex.radio.state;

class MenuProgramAdapterAccess {
    
    MenuProgramAdapterAccess() {
    }

}
