/*
 * Holds an int error code, a map string and three string lists named pron, tone and data, exposed
 * both as public fields and through plain accessors.
 */
package com.torsazo.baselib.entity.Word;

import java.util.List;

public class WordPronResponse {
  /**
   * Stored as given; nothing here checks it before pron, tone or data are read, and those lists
   * stay null until set.
   */
  public int err_code;
  public String map;
  /**
   * pron and tone are independent lists, and no code here keeps their lengths equal.
   */
  public List<String> pron;
  public List<String> tone;
  public List<String> data;

  public List<String> getData() {
    return data;
  }

  public int getErr_code() {
    return err_code;
  }

  public String getMap() {
    return map;
  }

  public List<String> getPron() {
    return pron;
  }

  public List<String> getTone() {
    return tone;
  }

  public void setData(List<String> data) {
    this.data = data;
  }

  public void setErr_code(int err_code) {
    this.err_code = err_code;
  }

  public void setMap(String map) {
    this.map = map;
  }

  public void setPron(List<String> pron) {
    this.pron = pron;
  }

  public void setTone(List<String> tone) {
    this.tone = tone;
  }
}
