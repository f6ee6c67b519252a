/*
 * Search request made of a keyword, a result count and a start position, serialized as JCE tags 0,
 * 1 and 2 in that order. readFrom mirrors writeTo tag for tag and marks all three as required. The
 * getters and setters only read and write the public fields, so both access paths see the same
 * state.
 */
package ixladex;

/**
* 搜索频道信息请求
*/
public final class search_req_t extends com.qq.taf.jce.JceStruct implements Cloneable
{
    public search_req_t()
    {
    }

    /**
     * Values are stored without any checks. For example, num 10 with pn 20 asks for ten results
     * starting at position 20, as the field docs describe these fields.
     */
    public search_req_t(String word, int num, int pn)
    {
        this.word = word;
        this.num = num;
        this.pn = pn;
    }

    public String className()
    {
        return "ixladex.search_req_t";
    }

    public String fullClassName()
    {
        return "ixladex.search_req_t";
    }

    /**
     * 关键词
     */
    public String getWord()
    {
        return word;
    }

    /**
     * 关键词
     */
    public void setWord(String word)
    {
        this.word = word;
    }

    /**
     * 返回结果数量
     */
    public int getNum()
    {
        return num;
    }

    /**
     * 返回结果数量
     */
    public void setNum(int num)
    {
        this.num = num;
    }

    /**
     * 返回结果开始位置
     */
    public int getPn()
    {
        return pn;
    }

    /**
     * 返回结果开始位置
     */
    public void setPn(int pn)
    {
        this.pn = pn;
    }

    @Override
	public boolean equals(Object o)
    {
        if (o == null)
            return false;
        search_req_t other = (search_req_t)o;
        return (com.qq.taf.jce.JceUtil.equals(this.word, other.word) && com.qq.taf.jce.JceUtil.equals(this.num, other.num) && com.qq.taf.jce.JceUtil.equals(this.pn, other.pn));
    }

    @Override
	public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
	public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    @Override
	public void writeTo(com.qq.taf.jce.JceOutputStream _os)
    {
        // The keyword is written unconditionally, unlike the optional message in sct_status_t. It
        // defaults to an empty string, so a default instance can be serialized.
        _os.write(word, 0);
        _os.write(num, 1);
        _os.write(pn, 2);
    }

    @Override
	public void readFrom(com.qq.taf.jce.JceInputStream _is)
    {
        // All three tags are read as required. The tag numbers here must stay in step with the
        // ones writeTo uses, whatever order the lines are in.
        this.word = _is.readString(0, true);
        this.num = _is.read(this.num, 1, true);
        this.pn = _is.read(this.pn, 2, true);
    }

    @Override
	public void display(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(this.word, "word");
        _ds.display(this.num, "num");
        _ds.display(this.pn, "pn");
    }

    @Override
	public void displaySimple(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        // Every field except the last passes true; pn, the final field, passes false.
        _ds.displaySimple(this.word, true);
        _ds.displaySimple(this.num, true);
        _ds.displaySimple(this.pn, false);
    }

    /**
     * A fresh request serializes as an empty keyword with num 0 and pn 0.
     */
    public String word = "";
    public int num = 0;
    public int pn = 0;

}
