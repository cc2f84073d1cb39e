/*
 * Groups strings in two levels: a named SpeakerClassifyData holds a list of named
 * MediaSpeakerListVOList groups, and each group holds a plain list of strings. Accessors only read
 * or store fields.
 */
package com.torsazo.baselib.entity.UserData;

import java.util.List;

public class SpeakerClassifyData{
	public List<MediaSpeakerListVOList> mediaSpeakerListVOList;
	public String name;
	public List<MediaSpeakerListVOList> getMediaSpeakerListVOList(){
		return this.mediaSpeakerListVOList;
	}
	public String getName(){
		return this.name;
	}
	public void setMediaSpeakerListVOList(List<MediaSpeakerListVOList> mediaSpeakerListVOList){
		this.mediaSpeakerListVOList = mediaSpeakerListVOList;
	}
	public void setName(String name){
		this.name = name;
	}

 /**
  * Not static, so new instances need an enclosing SpeakerClassifyData, as in outer.new
  * MediaSpeakerListVOList().
  */
 public class MediaSpeakerListVOList {
	public String name;
	public List<String> speakerList;
	public String getName(){
		return this.name;
	}
	public List<String> getSpeakerList(){
		return this.speakerList;
	}
	public void setName(String name){
		this.name = name;
	}
	public void setSpeakerList(List<String> speakerList){
		this.speakerList = speakerList;
	}

 }


}
