/*
 * Holds one record made of a long identifier, an x/y pair of doubles, and two integer distances,
 * one from the start and one to the end. It converts the record to and from the JCE tagged format
 * under tags 0 to 4. Every tag is optional on read, so any field missing from the stream keeps its
 * prior value, which is zero for a freshly built instance. writeTo writes all five tags
 * unconditionally. display and displaySimple render the fields in tag order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class yaw_info_t extends JceStruct implements Cloneable{

    /**
     * Declared long, so the long overloads of write and read handle tag 0.
     */
    public long yaw_id=0;
    public double yaw_x=0.0;
    public double yaw_y=0.0;
    public int yaw_dis_from_start=0;
    public int yaw_dis_to_end=0;

    public String className() {
        return "ixladex.yaw_info_t";
    }

    public String fullClassName() {
        return "ixladex.yaw_info_t";
    }

    @Override
    public Object clone() {
        Object o=null;
        try {
            // A shallow copy fully duplicates this struct because every field is a primitive.
            o = super.clone();
        } catch(CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public yaw_info_t(){
    }

    public yaw_info_t(long yaw_id,double yaw_x,double yaw_y,int yaw_dis_from_start,int yaw_dis_to_end){
        this.yaw_id=yaw_id;
        this.yaw_x=yaw_x;
        this.yaw_y=yaw_y;
        this.yaw_dis_from_start=yaw_dis_from_start;
        this.yaw_dis_to_end=yaw_dis_to_end;
    }

    public long getYaw_id(){
        return yaw_id;
    }

    public void setYaw_id(long yaw_id){
        this.yaw_id=yaw_id;
    }

    public double getYaw_x(){
        return yaw_x;
    }

    public void setYaw_x(double yaw_x){
        this.yaw_x=yaw_x;
    }

    public double getYaw_y(){
        return yaw_y;
    }

    public void setYaw_y(double yaw_y){
        this.yaw_y=yaw_y;
    }

    public int getYaw_dis_from_start(){
        return yaw_dis_from_start;
    }

    public void setYaw_dis_from_start(int yaw_dis_from_start){
        this.yaw_dis_from_start=yaw_dis_from_start;
    }

    public int getYaw_dis_to_end(){
        return yaw_dis_to_end;
    }

    public void setYaw_dis_to_end(int yaw_dis_to_end){
        this.yaw_dis_to_end=yaw_dis_to_end;
    }

    public boolean equals(Object o){
        if(o == null){
            return false;
        }
        yaw_info_t tmp = (yaw_info_t) o;
        // Equality needs the id, both coordinates and both distances to match.
        boolean ret =JceUtil.equals(this.yaw_id,tmp.yaw_id)&&JceUtil.equals(this.yaw_x,tmp.yaw_x)&&JceUtil.equals(this.yaw_y,tmp.yaw_y)&&JceUtil.equals(this.yaw_dis_from_start,tmp.yaw_dis_from_start)&&JceUtil.equals(this.yaw_dis_to_end,tmp.yaw_dis_to_end);
        return ret;
    }

    public int hashCode(){
        // Every instance hashes to 0, and each call prints a stack trace from the locally caught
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
        _os.write(this.yaw_id, 0);
        _os.write(this.yaw_x, 1);
        _os.write(this.yaw_y, 2);
        _os.write(this.yaw_dis_from_start, 3);
        _os.write(this.yaw_dis_to_end, 4);
    }

    public void readFrom(JceInputStream _is) {
        // The current field value is passed as the default for each tag. For example, a stream
        // holding only tags 0 and 1 updates yaw_id and yaw_x but leaves yaw_y and both distances
        // unchanged.
        this.yaw_id = _is.read(this.yaw_id, 0, false);
        this.yaw_x = _is.read(this.yaw_x, 1, false);
        this.yaw_y = _is.read(this.yaw_y, 2, false);
        this.yaw_dis_from_start = _is.read(this.yaw_dis_from_start, 3, false);
        this.yaw_dis_to_end = _is.read(this.yaw_dis_to_end, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds=new JceDisplayer(_os,_level);
        _ds.display(this.yaw_id,"yaw_id");
        _ds.display(this.yaw_x,"yaw_x");
        _ds.display(this.yaw_y,"yaw_y");
        _ds.display(this.yaw_dis_from_start,"yaw_dis_from_start");
        _ds.display(this.yaw_dis_to_end,"yaw_dis_to_end");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds=new JceDisplayer(_os,_level);
        // Each field passes true except yaw_dis_to_end, the last one rendered.
        _ds.displaySimple(this.yaw_id, true);
        _ds.displaySimple(this.yaw_x, true);
        _ds.displaySimple(this.yaw_y, true);
        _ds.displaySimple(this.yaw_dis_from_start, true);
        _ds.displaySimple(this.yaw_dis_to_end, false);;
    }
}
