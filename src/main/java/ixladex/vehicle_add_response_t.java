/*
 * Carries two ints, state and vehicle_id, as a JCE struct. writeTo puts them under tags 0 and 1,
 * readFrom takes them back from the same tags as required fields, and the display methods print
 * them in that order for logging.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class vehicle_add_response_t extends JceStruct implements Cloneable
{
    public String className()
    {
        return "ixladex.vehicle_add_response_t";
    }

    public String fullClassName()
    {
        return "ixladex.vehicle_add_response_t";
    }

    public vehicle_add_response_t()
    {

    }

    /**
     * The no-argument constructor leaves both fields at 0, which is the state readFrom starts from
     * before overwriting them.
     */
    public vehicle_add_response_t(int state, int vehicle_id)
    {

        this.state = state;

        this.vehicle_id = vehicle_id;
    }

    public int getState()
    {
        return state;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public int getVehicle_id()
    {
        return vehicle_id;
    }

    public void setVehicle_id(int vehicle_id)
    {
        this.vehicle_id = vehicle_id;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        vehicle_add_response_t other = (vehicle_add_response_t) o;

        // Two responses are equal only when both state and vehicle_id match under JceUtil.equals.
        return (JceUtil.equals(state, other.state) && JceUtil.equals(vehicle_id, other.vehicle_id));
    }

    @Override
    public int hashCode()
    {
        int ret = 0;
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return ret;
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            // If super.clone throws, the assertion fires when assertions are enabled; otherwise
            // null is returned.
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert (false);
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.write(state, 0);

        _os.write(vehicle_id, 1);

    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Passing the current value tells the stream to decode an int, and true marks the tag as
        // required, so both tag 0 and tag 1 must be present in the input.
        this.state = _is.read(state, 0, true);

        this.vehicle_id = _is.read(vehicle_id, 1, true);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(state, "state");
        _ds.display(vehicle_id, "vehicle_id");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(state, true);
        // The final field passes false and the one before it passes true, following the same
        // pattern as the other structs.
        _ds.displaySimple(vehicle_id, false);
    }

    public int state = 0;

    public int vehicle_id = 0;

}
