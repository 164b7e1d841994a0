package y.base;

/**
 * A stream of commands. A command is pushed on the stack and can be
 * withdrawn later using backward() and forward().
 *
 * <br>
 *
 * The following methods take time of order getMaximumSize():
 *     
 * <ul>
 * <li> push()
 * <li> clearTo(Command)
 * <li> setMaximumSize(int)
 * </ul>
 *
 * All other methods take constant time.
 *     
 * <br>
 *
 * Because by default, Integer.MAX_VALUE is the maximum size, a maximum
 * size should be set explicitely if undo/redo is not wanted, otherwise 
 * the resources will be exhausted.
 *
 */
public class CommandStream
{
  /**
   * The first cell is always the start sentinel. Commands follow it in push order, and list.size()
   * - 1 is the number of commands.
   */
  private YList list = new YList();
  /**
   * backward() returns the info of this cell. Cells after it are the ones forward() can redo.
   */
  private ListCell active;
  private ListCell start;
  private int maximumSize = Integer.MAX_VALUE;

  /**
   * Instantiates a new command stream.
   */
  public CommandStream()
  {
    clear();
  }

  /**
   * Sets the maximum size of this stream.
   * If set to 0, undo/redo is effectively switched off.
   * The maximum must be set before commands are pushed onto the stream,
   * otherwise the memory can be exhausted.
   *
   * @see #getMaximumSize()
   */
  public void setMaximumSize(int maximum)
  {
    // A maximum of 0 or less clears the whole stream, redo entries included.
    maximumSize = maximum;
    trim(maximumSize);
  }

  /**
   * Returns the maximum size set for this stream
   * or Integer.MAX_VALUE, if no maximum size was set.
   *
   * @see #setMaximumSize(int)
   */
  public int getMaximumSize()
  {
    return maximumSize;
  }


  /**
   * Pushes the specified command onto this stream
   * and removes all commands for values &gt; command.
   */
  public void push(Command command)
  {
    ListCell remove;
    // A push discards every redo entry after the active cell.
    for (remove = list.lastCell(); remove != active;){
      ListCell last = remove;
      remove = remove.pred();
      list.removeCell(last);
    }

    list.insertAfter(command, active);
    active = active.succ();

    trim(maximumSize);
  }

  /**
   * Returns true if backward operation is possible. The backward operation
   * is the same as {@link #forward()} apart from the command is returned
   * backwards.
   */
  public boolean backwardPossible()
  {
    return active != start;
  }

  /**
   * Clears this stream. All entries down to last occurence of 
   * specified command will be removed.
   */
  public void clearTo(Command command)
  {
    ListCell remove;
    // Removes entries from the newest down, keeping the newest cell that holds command. If the
    // active cell is removed, the stream is reset.
    for (remove = list.lastCell(); remove != start;){
      if (remove.getInfo() == command){
        break;
      }
      ListCell last = remove;
      remove = remove.pred();
      list.removeCell(last);
     
      if (last == active){
          clear();
          return;
      }
    }
  }

  /**
   * Clears this stream.
   */
  public void clear()
  {
    list.clear();
    // The new sentinel carries the info of the old active cell, so getActiveToken() gives the same
    // token after clearing.
    Object dummyInfo = active!=null? active.getInfo(): null;
    active = start = list.addFirst(dummyInfo);
  }

  /**
   * Backwards lookup. Returns the command as is was pushed in the forward
   * direction.
   *
   * @see #backwardPossible()
   * @return <code>null</code> if no more commands can be retrieved backwards.
   */
  public Command backward()
  {
    if (!backwardPossible()) {
      return null;
    } else {
      Command c = (Command)active.getInfo();
      active = active.pred();
      return c;
    }
  }

  /**
   * Returns true if forward operation is possible. The forward operation
   * is the same as {@link #backward()} apart from the command is returned
   * in the same order as it was pushed on the stack.
   */
  public boolean forwardPossible()
  {
    return active.succ() != null;
  }

  /**
   * Forwards lookup. The command is returned as it was pushed on the 
   * stream.
   *
   * @see #forwardPossible()
   * @return <code>null</code> if no more commands can be retrieved forwards.
   */
  public Command forward()
  {
    if (!forwardPossible()) {
      return null;
    } else {
      active = active.succ();
      return (Command)active.getInfo();
    }
  }

  /** 
   * Returns the token associated with the command that would be 
   * returned by {@link #backward()}.
   */
  public Object getActiveToken(){
      // At the sentinel this is null, the info carried over by clear(), or the info of the last
      // command trimmed away.
      return active.getInfo();
  } 
  
  /** 
   * Determines if token is associated with the command that would 
   * be returned by {@link #backward()}.
   */
  public boolean isActiveToken(Object token){
      return active.getInfo() == token;
  } 
  

  /**
   * Trims this stream to the given size. If the size is enough, nothing 
   * happens.
   */
  private void trim(int size)
  {
    // size counts commands, excluding the sentinel. The oldest undo entries go first, and each
    // removed info is kept in the sentinel. Example: a maximum of 2 with c1, c2, c3 and c3 active
    // leaves start(info c1), c2, c3.
    if (size > 0){
      //remove oldest entries
      while (list.size() - 1 > size && active != start && list.firstCell().succ() != active){
    	ListCell succ = list.firstCell().succ(); 
        Object  state = list.removeCell(succ);
        start.setInfo(state);
      }
      // Only the active command is left to drop, so it moves into the sentinel and the sentinel
      // becomes active.
      if (list.size() - 1 > size && list.firstCell().succ() == active){
          ListCell succ = list.firstCell().succ(); 
          Object  state = list.removeCell(succ);
          start.setInfo(state);
          active = start;
      }
      // What remains over the limit are redo entries, removed newest first. Reaching the active
      // cell resets the stream.
      while (list.size() - 1 > size){
        ListCell pred = list.lastCell(); 
        if (pred == active){
            clear();
            return;
        }
        list.removeCell(pred);
      }
    }else{
      clear();
    }
  }
}
