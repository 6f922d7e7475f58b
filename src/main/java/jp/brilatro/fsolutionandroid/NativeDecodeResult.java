/*
 * Mutable holder for one decode outcome: encoded IDs accumulate in call order through
 * addEncodedId, alongside two flags and an integer message code, all starting at false or 0.
 */
package jp.brilatro.fsolutionandroid;

import java.util.ArrayList;
import java.util.List;

public final class NativeDecodeResult {
  private final List<String> encodedIdList = new ArrayList();
  private boolean damaged = false;
  private boolean easyToDamaged = false;
  private int decodingMessage = 0;

  public void addEncodedId(String encodedId)
  {
    this.encodedIdList.add(encodedId);
  }

  public boolean getDamaged()
  {
    return this.damaged;
  }

  public int getDecodingMessage()
  {
    return this.decodingMessage;
  }

  public boolean getEasyToDamaged()
  {
    return this.easyToDamaged;
  }

  public List<String> getEncodedIdList()
  {
    // Returns the live list, not a copy, so changes made by the caller show up in this result.
    return this.encodedIdList;
  }

  public void setDamaged(boolean damaged)
  {
    this.damaged = damaged;
  }

  public void setDecodingMessage(int decodingMessage)
  {
    this.decodingMessage = decodingMessage;
  }

  public void setEasyToDamaged(boolean easyToDamaged)
  {
    this.easyToDamaged = easyToDamaged;
  }
}
