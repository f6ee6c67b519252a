/*
 * Wraps one sct_category_t reference in a public field that can be reassigned.
 */
package ixladex;

public final class sct_category_tHolder  {
    public sct_category_t value;

    public sct_category_tHolder(){
    }

    public sct_category_tHolder(sct_category_t value){
        this.value=value;
    }

}
