/*
 * Carries the result of a vehicle violation query: the vehicle id, a state code, a list of
 * violate_info_t records, score and fine totals, a query time and an explanation string. writeTo
 * encodes the fields under tags 0 to 6, and readFrom decodes the same tags, so the numbering must
 * stay matched between the two methods. Tags 2 and 6 are optional on both sides: writeTo leaves
 * them out when they are null, and readFrom accepts their absence. Every other tag is required on
 * read. A static one-element prototype list tells the decoder which element type tag 2 holds.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class violate_query_response_t extends JceStruct implements Cloneable{

    public int vehicle_id=0;
    public int state=0;
    /**
     * Null by default, and writeTo treats null as absent and skips tag 2.
     */
    public ArrayList<violate_info_t> vio_infos=null;
    public int total_score=0;
    public int total_fine=0;
    public int query_time=0;
    public String explain="";

    public String className() {
        return "ixladex.violate_query_response_t";
    }

    public String fullClassName() {
        return "ixladex.violate_query_response_t";
    }

    @Override
    public Object clone() {
        Object o=null;
        try {
            // The copy is shallow, so the clone and the original share the same vio_infos list.
            o = super.clone();
        } catch(CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public violate_query_response_t(){
    }

    public violate_query_response_t(int vehicle_id,int state,ArrayList<violate_info_t> vio_infos,int total_score,int total_fine,int query_time,String explain){
        this.vehicle_id=vehicle_id;
        this.state=state;
        this.vio_infos=vio_infos;
        this.total_score=total_score;
        this.total_fine=total_fine;
        this.query_time=query_time;
        this.explain=explain;
    }

    public int getVehicle_id(){
        return vehicle_id;
    }

    public void setVehicle_id(int vehicle_id){
        this.vehicle_id=vehicle_id;
    }

    public int getState(){
        return state;
    }

    public void setState(int state){
        this.state=state;
    }

    public ArrayList<violate_info_t> getVio_infos(){
        return vio_infos;
    }

    public void setVio_infos(ArrayList<violate_info_t> vio_infos){
        this.vio_infos=vio_infos;
    }

    public int getTotal_score(){
        return total_score;
    }

    public void setTotal_score(int total_score){
        this.total_score=total_score;
    }

    public int getTotal_fine(){
        return total_fine;
    }

    public void setTotal_fine(int total_fine){
        this.total_fine=total_fine;
    }

    public int getQuery_time(){
        return query_time;
    }

    public void setQuery_time(int query_time){
        this.query_time=query_time;
    }

    public String getExplain(){
        return explain;
    }

    public void setExplain(String explain){
        this.explain=explain;
    }

    public boolean equals(Object o){
        if(o == null){
            return false;
        }
        violate_query_response_t tmp = (violate_query_response_t) o;
        // Equality needs all seven fields to match, including the list and the explanation string.
        boolean ret =JceUtil.equals(this.vehicle_id,tmp.vehicle_id)&&JceUtil.equals(this.state,tmp.state)&&JceUtil.equals(this.vio_infos,tmp.vio_infos)&&JceUtil.equals(this.total_score,tmp.total_score)&&JceUtil.equals(this.total_fine,tmp.total_fine)&&JceUtil.equals(this.query_time,tmp.query_time)&&JceUtil.equals(this.explain,tmp.explain);
        return ret;
    }

    public int hashCode(){
        // Every instance hashes to 0; each call only prints the stack trace of a locally caught
        // exception.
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
        _os.write(this.state, 1);
        // A null list leaves tag 2 out of the stream entirely, which round-trips because readFrom
        // reads tag 2 as optional.
        if(null != this.vio_infos){
            _os.write(this.vio_infos, 2);
        }
        _os.write(this.total_score, 3);
        _os.write(this.total_fine, 4);
        _os.write(this.query_time, 5);
        // The same rule applies to explain, which is written under tag 6 only when it is non-null.
        if(null != this.explain){
            _os.write(this.explain, 6);
        }
    }

    /**
     * Shared by all instances and created lazily on the first readFrom call. Its single default
     * element serves as the element-type prototype for decoding tag 2.
     */
    static ArrayList<violate_info_t> vioInfoTemplate;
    public void readFrom(JceInputStream _is) {
        this.vehicle_id = _is.read(this.vehicle_id, 0, true);
        this.state = _is.read(this.state, 1, true);
        if(vioInfoTemplate == null){
            vioInfoTemplate = new ArrayList<ixladex.violate_info_t>();
            violate_info_t crady = new violate_info_t();
            vioInfoTemplate.add(crady);
        }
        // The template passed here only guides decoding; the list the reader returns is what gets
        // assigned to vio_infos.
        this.vio_infos = (ArrayList<violate_info_t>) _is.read(vioInfoTemplate, 2, false);
        // Tags 3 to 5 are read as required, so the reader rejects a stream that lacks any of them
        // instead of keeping a default.
        this.total_score = _is.read(this.total_score, 3, true);
        this.total_fine = _is.read(this.total_fine, 4, true);
        this.query_time = _is.read(this.query_time, 5, true);
        // Unlike the other fields, explain is read by tag alone, without passing the current value
        // as a default.
        this.explain = _is.readString(6, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds=new JceDisplayer(_os,_level);
        _ds.display(this.vehicle_id,"vehicle_id");
        _ds.display(this.state,"state");
        _ds.display(this.vio_infos,"vio_infos");
        _ds.display(this.total_score,"total_score");
        _ds.display(this.total_fine,"total_fine");
        _ds.display(this.query_time,"query_time");
        _ds.display(this.explain,"explain");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds=new JceDisplayer(_os,_level);
        // Each field passes true except explain, the last one rendered.
        _ds.displaySimple(this.vehicle_id, true);
        _ds.displaySimple(this.state, true);
        _ds.displaySimple(this.vio_infos, true);
        _ds.displaySimple(this.total_score, true);
        _ds.displaySimple(this.total_fine, true);
        _ds.displaySimple(this.query_time, true);
        _ds.displaySimple(this.explain, false);;
    }
}
