package ui;

public interface ServerClickListener {
  // The row of the server list that was tapped
  void onServerClick(int position);
}
