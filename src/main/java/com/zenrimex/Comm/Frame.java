/*
 * Holds an ordered list of DataArray fields that Commbox encodes as one message payload, with each
 * field prefixed by its length.
 */
package com.zenrimex.Comm;

import java.util.ArrayList;

public class Frame {

	private ArrayList<DataArray> dataArrays;
	
	public Frame() {
		dataArrays = new ArrayList<DataArray>();
	}
	/**
	 * The size sets only the initial capacity; the frame starts with no fields.
	 */
	public Frame(int size) {
		dataArrays = new ArrayList<DataArray>(size);
	}
	public Frame(DataArray dataArray){
		dataArrays = new ArrayList<DataArray>();
		dataArrays.add(dataArray);
	}
	public Frame(String ...strings){
		dataArrays = new ArrayList<DataArray>();
		for(String str : strings){
			dataArrays.add(new DataArray(str));
		}
	}
	public void add(DataArray data){
		dataArrays.add(data);
	}
	public void add(String data){
		dataArrays.add(new DataArray(data));
	}
	public DataArray get(int index){
		// An index past the end gives null, but a negative index still throws from ArrayList.
		if(index >= dataArrays.size())
			return null;
		return dataArrays.get(index);
	}
	/**
	 * Unlike get(int), this throws for an index past the end.
	 */
	public short get(int fIndex, int dIndex){		
		return dataArrays.get(fIndex).get(dIndex);
	}
	public int count(){
		return dataArrays.size();
	}
	public void clear(){
		dataArrays.clear();
	}
	public boolean isEmpty(){
		return dataArrays.isEmpty();
	}
	public String print(){
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < dataArrays.size(); i++){
			sb.append(dataArrays.get(i));
			if(i != dataArrays.size()-1) sb.append("\n");
		}
		return sb.toString();
	}
}
