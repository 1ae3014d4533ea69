/*
 * Holds one newspaper's id, name and URL; sortIndex and flagBits are not set by the constructor,
 * so they start at 0.
 */
package app.newspaper.model;

public class Newspaper {

  public Integer id;
  public String name;
  public String url;
  public int sortIndex;
  public int flagBits;

  public Newspaper(Integer id, String name, String url) {
    this.id = id;
    this.name = name;
    this.url = url;
  }

  public Integer getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getUrl() {
    return url;
  }
}
