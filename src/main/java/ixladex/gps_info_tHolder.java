/*
 * Mutable single-slot wrapper whose public value field holds a gps_info_t instance.
 */
package ixladex;

/**
* gps信息.
*/
public final class gps_info_tHolder   {

    public gps_info_tHolder() {
    }

    public gps_info_tHolder(gps_info_t value) {
        this.value = value;
    }

    public gps_info_t value;

}
