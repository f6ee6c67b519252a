package com.tencent.ixladex.peccancy.data;

import java.io.Serializable;

/**
 * A licence place (city) where violations can be queried, as stored in the peccancy_loc table and
 * read from locData.json. vinLimit and engineLimit tell how many trailing characters of the frame
 * and engine numbers that place needs ("0" none, "99" all).
 */
public class PeccancyLocInfo implements Serializable {

	private int id;
	private String name;
	private String py;
	private String firstLetter;
	private String licenceFirst;
	private String vinLimit;
	private String engineLimit;
	private String version;
	private String newName;
	private String source;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPy() {
		return py;
	}
	public void setPy(String py) {
		this.py = py;
	}
	public String getFirstLetter() {
		return firstLetter;
	}
	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}
	public String getLicenceFirst() {
		return licenceFirst;
	}
	public void setLicenceFirst(String licenceFirst) {
		this.licenceFirst = licenceFirst;
	}
	public String getVinLimit() {
		return vinLimit;
	}
	public void setVinLimit(String vinLimit) {
		this.vinLimit = vinLimit;
	}
	public String getEngineLimit() {
		return engineLimit;
	}
	public void setEngineLimit(String engineLimit) {
		this.engineLimit = engineLimit;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getNewName() {
		return newName;
	}
	public void setNewName(String newName) {
		this.newName = newName;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
}
