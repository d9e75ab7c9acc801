package entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Server {
  @PrimaryKey
  public int id;

  public String name;

  // Country code; its lower-cased form names the flag drawable
  public String flagName;
}
