/*
 * Holds a request made of a vehicle id and an auto-query flag, and converts it to and from the JCE
 * tagged binary format. writeTo writes vehicle_id under tag 0 and auto_query under tag 1, and
 * readFrom reads the same tags back, so the tag numbers in the two methods must stay matched.
 * display and displaySimple write both fields into a StringBuilder as text.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class violate_query_request_t extends JceStruct implements Cloneable{

    public int vehicle_id=0;
    public boolean auto_query=false;

    public String className() {
        return "ixladex.violate_query_request_t";
    }

    public String fullClassName() {
        return "ixladex.violate_query_request_t";
    }

    @Override
    public Object clone() {
        // Object.clone makes a shallow field-by-field copy; the catch cannot be reached because
        // the class implements Cloneable.
        Object o=null;
        try {
            o = super.clone();
        } catch(CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public violate_query_request_t(){
    }

    public violate_query_request_t(int vehicle_id,boolean auto_query){
        this.vehicle_id=vehicle_id;
        this.auto_query=auto_query;
    }

    public int getVehicle_id(){
        return vehicle_id;
    }

    public void setVehicle_id(int vehicle_id){
        this.vehicle_id=vehicle_id;
    }

    public boolean getAuto_query(){
        return auto_query;
    }

    public void setAuto_query(boolean auto_query){
        this.auto_query=auto_query;
    }

    public boolean equals(Object o){
        if(o == null){
            return false;
        }
        violate_query_request_t tmp = (violate_query_request_t) o;
        // Two requests are equal only when both vehicle_id and auto_query match.
        boolean ret =JceUtil.equals(this.vehicle_id,tmp.vehicle_id)&&JceUtil.equals(this.auto_query,tmp.auto_query);
        return ret;
    }

    public int hashCode(){
        // Every instance hashes to 0; the exception is thrown and caught on the spot, so each call
        // only prints a stack trace.
        int ret=0;
        try{
            throw new Exception("Need define key first!");
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.vehicle_id, 0);
        _os.write(this.auto_query, 1);
    }

    public void readFrom(JceInputStream _is) {
        // Tag 0 is read as required, while tag 1 is optional, so a stream without auto_query
        // leaves the field at the value it held before the call.
        this.vehicle_id = _is.read(this.vehicle_id, 0, true);
        this.auto_query = _is.read(this.auto_query, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds=new JceDisplayer(_os,_level);
        _ds.display(this.vehicle_id,"vehicle_id");
        _ds.display(this.auto_query,"auto_query");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds=new JceDisplayer(_os,_level);
        _ds.displaySimple(this.vehicle_id, true);
        _ds.displaySimple(this.auto_query, false);;
    }
}
