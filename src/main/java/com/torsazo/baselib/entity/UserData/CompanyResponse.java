/*
 * Holds a status code, a message and a list of Company records. Each Company is a flat record of
 * ids, int counters, text fields and a list of department strings. Every field is public and also
 * has a getter and setter, so callers can use either path and see the same value. No method checks
 * or converts anything.
 */
package com.torsazo.baselib.entity.UserData;

import java.util.List;

public class CompanyResponse{
	/**
	 * Plain int, so it reads 0 until set, and an unset code cannot be told apart from a real 0.
	 */
	public int code;
	/**
	 * Starts as null, not an empty list. getData returns this same list object, so changes made
	 * through it show up here.
	 */
	public List<Company> data;
	public String message;
	public int getCode(){
		return this.code;
	}
	public List<Company> getData(){
		return this.data;
	}
	public String getMessage(){
		return this.message;
	}
	public void setCode(int code){
		this.code = code;
	}
	public void setData(List<Company> data){
		this.data = data;
	}
	public void setMessage(String message){
		this.message = message;
	}

 /**
  * Declared static, so new Company() works alone, with no enclosing CompanyResponse instance.
  */
 public static class Company {
	public int id;
	public String name;
	/**
	 * The int counters here start at 0 and are stored as given, with no range check, so negative
	 * values are kept unchanged.
	 */
	public int amount;
	public int userCount;
	public int articleCount;
	public String coverImage;
	public String wwid;
	public String logo;
	public String createUser;
	public String officialAccountBrCode;
	public String status;
	public String type;
	public int playCount;
	/**
	 * Both timestamps are kept as raw strings. Nothing here parses or validates their format.
	 */
	public String createdAt;
	public String updatedAt;
	public String introduction;
	/**
	 * Null until set. setDepartment stores the caller's list object itself.
	 */
	public List<String> department;
	public String category;
	/**
	 * Held as a String while playCount and shareCount are int, so sorting or summing likes needs
	 * parsing first, and the caller must handle null or non-numeric text.
	 */
	public String likeCount;
	public int shareCount;
	public int getId(){
		return this.id;
	}
	public String getName(){
		return this.name;
	}
	public int getAmount(){
		return this.amount;
	}
	public int getUserCount(){
		return this.userCount;
	}
	public int getArticleCount(){
		return this.articleCount;
	}
	public String getCoverImage(){
		return this.coverImage;
	}
	public String getWwid(){
		return this.wwid;
	}
	public String getLogo(){
		return this.logo;
	}
	public String getCreateUser(){
		return this.createUser;
	}
	public String getOfficialAccountBrCode(){
		return this.officialAccountBrCode;
	}
	public String getStatus(){
		return this.status;
	}
	public String getType(){
		return this.type;
	}
	public int getPlayCount(){
		return this.playCount;
	}
	public String getCreatedAt(){
		return this.createdAt;
	}
	public String getUpdatedAt(){
		return this.updatedAt;
	}
	public String getIntroduction(){
		return this.introduction;
	}
	public List<String> getDepartment(){
		return this.department;
	}
	public String getCategory(){
		return this.category;
	}
	public String getLikeCount(){
		return this.likeCount;
	}
	public int getShareCount(){
		return this.shareCount;
	}
	public void setId(int id){
		this.id = id;
	}
	public void setName(String name){
		this.name = name;
	}
	public void setAmount(int amount){
		this.amount = amount;
	}
	public void setUserCount(int userCount){
		this.userCount = userCount;
	}
	public void setArticleCount(int articleCount){
		this.articleCount = articleCount;
	}
	public void setCoverImage(String coverImage){
		this.coverImage = coverImage;
	}
	public void setWwid(String wwid){
		this.wwid = wwid;
	}
	public void setLogo(String logo){
		this.logo = logo;
	}
	public void setCreateUser(String createUser){
		this.createUser = createUser;
	}
	public void setOfficialAccountBrCode(String officialAccountBrCode){
		this.officialAccountBrCode = officialAccountBrCode;
	}
	public void setStatus(String status){
		this.status = status;
	}
	public void setType(String type){
		this.type = type;
	}
	public void setPlayCount(int playCount){
		this.playCount = playCount;
	}
	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}
	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}
	public void setIntroduction(String introduction){
		this.introduction = introduction;
	}
	public void setDepartment(List<String> department){
		this.department = department;
	}
	public void setCategory(String category){
		this.category = category;
	}
	public void setLikeCount(String likeCount){
		this.likeCount = likeCount;
	}
	public void setShareCount(int shareCount){
		this.shareCount = shareCount;
	}

 }


}
