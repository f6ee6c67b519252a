/*
 * Carries a program-list reply as a JCE struct: a status struct under tag 0 and a list of
 * program-info structs under tag 1, both required when read. readFrom first builds static sample
 * objects, if they are missing, to tell the stream which types to decode, then reads each tag in
 * order. writeTo emits the same two tags every time.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class get_program_list_res_t extends JceStruct implements Cloneable
{
	static sct_status_t statusTemplate;
	
	public sct_status_t status = null;
	
	/**
	 * Sample list holding one sct_program_info_t, which gives the stream the element type for tag
	 * 1; it is built once and shared by all instances.
	 */
	static ArrayList<sct_program_info_t> programsTemplate;
	
	public ArrayList<sct_program_info_t> programs = null;

	public String className()
	{
		return "ixladex.get_program_list_res_t";
	}

	public String fullClassName()
	{
		return "ixladex.get_program_list_res_t";
	}

	public get_program_list_res_t()
	{
	}

	public get_program_list_res_t(sct_status_t status, ArrayList<sct_program_info_t> programs)
	{
        this.status = status;
        this.programs = programs;
	}

    public sct_status_t getStatus() {
        return status;
    }

    public void setStatus(sct_status_t status) {
        this.status = status;
    }

    public ArrayList<sct_program_info_t> getPrograms() {
        return programs;
    }

    public void setPrograms(ArrayList<sct_program_info_t> programs) {
        this.programs = programs;
	}

	public boolean equals(Object o)
	{
		if (o == null) return false;

		get_program_list_res_t other = (get_program_list_res_t)o;

        return (JceUtil.equals(status, other.status))
                && (JceUtil.equals(programs, other.programs));
	}

	public int hashCode()
	{
        try {
            throw new Exception("Need define key first!");
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }

		return 0;
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			// Shallow copy: the clone refers to the same status object and the same programs list.
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false; // impossible
		}

		return o;
	}

    public void writeTo(JceOutputStream _os) {
        _os.write(status, 0);
        // These tag numbers must stay in step with readFrom's, because readFrom finds each field
        // by its tag, not by its position.
        _os.write(programs, 1);
	}

    public void readFrom(JceInputStream _is) {
        if(statusTemplate == null){
            statusTemplate = new sct_status_t();
        }
        status = (sct_status_t) _is.read(statusTemplate, 0, true);
        // The template is filled only on the first read; later reads reuse the same one-element
        // list.
        if(null == programsTemplate)
        {
            programsTemplate = new ArrayList<sct_program_info_t>();
            sct_program_info_t t = new sct_program_info_t();
            programsTemplate.add(t);
    	}
        programs = (ArrayList<sct_program_info_t>) _is.read(programsTemplate, 1, true);
	}

	public void display(StringBuilder _os, int _level)
	{
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(status, "status");
        _ds.display(programs, "programs");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(status, true);
        _ds.displaySimple(programs, false);
	}
	
}
