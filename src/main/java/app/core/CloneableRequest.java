/*
 * Wraps a Glide LoadProvider and forwards each getter to it, except the source decoder and source
 * encoder. For those two, the public fields decoder and dataFetcher take precedence whenever they
 * are non-null. copy() and clone() make a shallow field-by-field copy, so the copy shares the same
 * delegate and starts with the same override values. Assigning an override on a copy leaves the
 * original's fields untouched.
 */
package app.core;

import java.io.File;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.provider.LoadProvider;

public final class CloneableRequest<A,T,Z,R> implements LoadProvider<A,T,Z,R>,Cloneable{

  private final LoadProvider<A,T,Z,R> delegate;


  @Override
  public final ModelLoader<A, T> getModelLoader(){
    return delegate.getModelLoader();
  }

  @Override
  public final ResourceDecoder<File, Z> getCacheDecoder(){
    return delegate.getCacheDecoder();
  }

  // falls back to the delegate unless an override was set
  @Override
  public final ResourceDecoder<T, Z> getSourceDecoder(){
    // The field is read once into a local, so the null check and the returned value see the same
    // reference.
    ResourceDecoder<T, Z> x = decoder;
    return x==null?delegate.getSourceDecoder():x;
  }

  @Override
  public final Encoder<T> getSourceEncoder(){
    Encoder<T> l = dataFetcher;
    // A null dataFetcher falls back to the delegate's source encoder, the same way decoder does
    // above.
    return l==null?delegate.getSourceEncoder():l;
  }

  @Override
  public final ResourceEncoder<Z> getEncoder(){
    return delegate.getEncoder();
  }

  @Override
  public final ResourceTranscoder<Z, R> getTranscoder(){
    return delegate.getTranscoder();
  }

  @Override
  public final Object clone(){
    // Returns exactly what copy() returns, so both entry points behave alike.
    return copy();
  }

  public CloneableRequest(LoadProvider<A,T,Z,R> delegate){
    super();
    this.delegate=delegate;
  }

  public ResourceDecoder<T,Z> decoder;
  public Encoder<T> dataFetcher;

  public final CloneableRequest<A,T,Z,R> copy(){
    CloneableRequest c;
    try{
      // Object.clone copies each field's reference, so delegate, decoder and dataFetcher are
      // shared with the original, not duplicated.
      c=(CloneableRequest) super.clone();
    }catch(CloneNotSupportedException e){
      // The class implements Cloneable, so Object.clone does not raise this exception here.
      throw new RuntimeException(e);
    }
    return c;
  }
}
