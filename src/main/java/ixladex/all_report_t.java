/*
 * Wraps one report as a JCE struct: an int type at tag 0 plus two optional payloads, a
 * report_info_t at tag 1 and a gpc_my_gas_report_t at tag 2. writeTo always writes the type but
 * writes each payload only when it is non-null. readFrom mirrors this by reading tag 0 as required
 * and tags 1 and 2 as optional. Decoding the payloads uses two static template objects, created
 * lazily on the first read and shared by all instances. equals compares all three fields through
 * JceUtil, and the display methods print them in tag order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class all_report_t extends JceStruct implements Cloneable 
{

    /**
     * Plain int written at tag 0. Nothing here ties its value to which payload is set, so both,
     * one or neither payload may be present.
     */
    public int type = 0;

    public report_info_t event_report = null;

    public gpc_my_gas_report_t gas_price_report = null;

    public String className()
    {
        return "ixladex.all_report_t";
    }

    public String fullClassName()
    {
        return "ixladex.all_report_t";
    }


    public all_report_t ()
    {
    }


    public all_report_t (int type, report_info_t event_report, gpc_my_gas_report_t gas_price_report)
    {
        this.type = type;
        this.event_report = event_report;
        this.gas_price_report = gas_price_report;
    }


    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public report_info_t getEvent_report()
    {
        return event_report;
    }

    public void setEvent_report(report_info_t event_report)
    {
        this.event_report = event_report;
    }

    public gpc_my_gas_report_t getGas_price_report()
    {
        return gas_price_report;
    }

    public void setGas_price_report(gpc_my_gas_report_t gas_price_report)
    {
        this.gas_price_report = gas_price_report;
    }


    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        all_report_t t = (all_report_t) o;
        return (JceUtil.equals(this.type, t.type))
            && (JceUtil.equals(this.event_report, t.event_report))
            && (JceUtil.equals(this.gas_price_report, t.gas_price_report));
    }

    public int hashCode()
    {
       try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false; //impossible
        }
        return o;
    }


    public void writeTo(JceOutputStream _os) 
    {
        _os.write(this.type, 0);
        // A null payload is skipped. The stream can therefore hold just the type, or the type with
        // either or both payloads.
        if (this.event_report != null)
        {
            _os.write(this.event_report, 1);
        }
        if (this.gas_price_report != null)
        {
            _os.write(this.gas_price_report, 2);
        }
    }

    /**
     * Type templates for the optional struct reads at tags 1 and 2. They are created on the first
     * readFrom and reused by every later read.
     */
    static report_info_t cache_event_report = null;
    static gpc_my_gas_report_t cache_gas_price_report = null;


    public void readFrom(JceInputStream _is)
    {
        this.type=(int) _is.read(this.type, 0, true);
        if (cache_event_report == null)
        {
            cache_event_report = new report_info_t();
        }
        // Optional read, matching writeTo, which omits a null event_report.
        this.event_report =(report_info_t) _is.read(cache_event_report, 1, false);
        if (cache_gas_price_report == null)
        {
            cache_gas_price_report = new gpc_my_gas_report_t();
        }
        // Also optional, for the same reason as tag 1.
        this.gas_price_report =(gpc_my_gas_report_t) _is.read(cache_gas_price_report, 2, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.type, "type");
        _ds.display(this.event_report, "event_report");
        _ds.display(this.gas_price_report, "gas_price_report");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.type, true);
        // There are two separators, one after type and one after event_report; the last field gets
        // none.
        _ds.displaySimple(this.event_report, true);
        _ds.displaySimple(this.gas_price_report, false);
    }
}
