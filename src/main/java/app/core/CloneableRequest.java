package app.core;

import java.io.File;

import app.core.u19au279;
import app.core.u3b7;
import app.core.u4c0u140;

/**
 * Forwards every getter to the delegate. Only decoder and dataFetcher can be overridden on this
 * wrapper.
 */
public final class CloneableRequest<A,T,Z,R> implements u3b7<A,T,Z,R>,Cloneable{

  private final u3b7<A,T,Z,R> delegate;


  @Override
  public final u19au279<A, T> ॱ(){
    return delegate.ॱ();
  }

  @Override
  public final u4c0u140<File, Z> ˎ(){
    return delegate.ˎ();
  }

  // falls back to the delegate unless an override was set
  @Override
  public final u4c0u140<T, Z> ˋ(){
    u4c0u140<T, Z> x = decoder;
    return x==null?delegate.ˋ():x;
  }

  @Override
  public final Callback5<T> ˏ(){
    // Same rule as the decoder: a null dataFetcher means the delegate's value is used.
    Callback5<T> l = dataFetcher;
    return l==null?delegate.ˏ():l;
  }

  @Override
  public final ResourceConsumer<Z> ˊ(){
    return delegate.ˊ();
  }

  @Override
  public final Transcoder<Z, R> ʻ(){
    return delegate.ʻ();
  }

  @Override
  public final Object clone(){
    return copy();
  }

  public CloneableRequest(u3b7<A,T,Z,R> delegate){
    super();
    this.delegate=delegate;
  }

  public u4c0u140<T,Z> decoder;
  public Callback5<T> dataFetcher;

  /**
   * The clone is shallow. The copy shares the delegate and starts with the current overrides, and
   * reassigning them later affects only the copy.
   */
  public final CloneableRequest<A,T,Z,R> copy(){
    CloneableRequest c;
    try{
      c=(CloneableRequest) super.clone();
    }catch(CloneNotSupportedException e){
      throw new RuntimeException(e);
    }
    return c;
  }
}
