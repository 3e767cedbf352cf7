package com.media.RusTVMobile.rest;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.media.RusTVMobile.AppUtils;
import com.media.RusTVMobile.CommandEnum;
import com.media.RusTVMobile.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequestTask extends AsyncTask<String, Void, JSONObject>
{        
	private RestClient listener;
	private CookieStore  cookieStore = null;
	private CommandEnum command;
	private ProgressDialog progressDialog = null;
	private static final String[] messages;
	private String url = "";
	
	static {
        messages = new String[] { decodeStringValue(decodeString("")), decodeStringValue(decodeString("")), decodeStringValue(decodeString("")), decodeStringValue(decodeString("")), decodeStringValue(decodeString("")), decodeStringValue(decodeString("")), decodeStringValue(decodeString("")), decodeStringValue(decodeString("")), decodeStringValue(decodeString("")), decodeStringValue(decodeString("")), decodeStringValue(decodeString("")) };
    }

    public JsonRequestTask( RestClient listener, CommandEnum command, String url) 
    {
    	this.url = url;
        this.listener = listener;
        this.command = command;
        this.progressDialog = null;
    }
    
    
	private String readStream(InputStream isIn) {
		String result = "";
		if( isIn == null)
			return result;
	    
	    StringBuilder sb =new StringBuilder();
	    String line;
		
		try {
			BufferedReader reader =new BufferedReader(new InputStreamReader(isIn));
			loop:
				for(;;) {
					line = reader.readLine();
					
					if( line != null ) {
						sb.append(line + "\n");
						continue;
					}
					isIn.close();
					break loop;
				}
			result=sb.toString();
		} catch (IOException e) {
			// a read failure yields an empty result
		}

		return result;
	}
	
    private static String decodeStringValue(final char[] array) {
        final int length = array.length;
        for (int i = 0; i < length; ++i) {
            int n = 0;
            switch (i % 5) {
                case 0: {
                    n = 102;
                    break;
                }
                case 1: {
                    n = 83;
                    break;
                }
                case 2: {
                    n = 23;
                    break;
                }
                case 3: {
                    n = 74;
                    break;
                }
                default: {
                    n = 14;
                    break;
                }
            }
            array[i] = (char)(n ^ array[i]);
        }
        return new String(array).intern();
    }
    
    private static char[] decodeString(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            charArray[0] ^= '\u000e';
        }
        return charArray;
    }
    
    public CommandEnum getCommand() {
		return this.command;
	}
    
	@Override
	protected JSONObject doInBackground(String... string) 
	{
		String TargetUrl			= string[0];
		DefaultHttpClient client 	= null;
		String result 				= "";
		JSONObject jsonResult 		= null;
		HttpPost  httpPost 			= null;
		InputStream inputStream 	= null;
        
		client 	= new DefaultHttpClient();
		
		if( cookieStore != null ) {
			client.setCookieStore(cookieStore);
		}
		
        try { httpPost = new HttpPost( TargetUrl );
		} catch (IllegalArgumentException e) { e.printStackTrace();
		}
       
        if( httpPost != null ) {
        	 
        	  HttpProtocolParams.setUserAgent(client.getParams(), AppUtils.getUserAgent());        	  
              HttpEntity entity  			= null;
              
              try { entity 				= client.execute(httpPost).getEntity();
			  } catch (ClientProtocolException e) { e.printStackTrace();
		  	  } catch (IOException e) { e.printStackTrace();
		  	  }
    	  
		  	  if( entity != null ) {
				try { inputStream 			= entity.getContent();
		        } catch (IllegalStateException e) { e.printStackTrace();
		        } catch (IOException e) { e.printStackTrace();
		        }
					          
		          result = readStream( inputStream );
		          try { jsonResult =  new JSONObject(result);
		  		  } catch (JSONException e) { e.printStackTrace();
		  		  }
		          
		          if( inputStream != null)  {
		        	  try { inputStream.close();
					  } catch (IOException e) { e.printStackTrace();
					  } catch (IllegalArgumentException e) {
						 throw e;
					  }
		          }
				  if( this.cookieStore == null ) {
					  this.cookieStore = client.getCookieStore();
				  }
			  }
        }
        return jsonResult;
	}
	 
	public void setCommand(CommandEnum command) {
		this.command = command;
	}
	
	public void executeWithCookies(CookieStore cookies){
		this.cookieStore = cookies;
		this.execute(new String[] {this.url});
	}
	
	@Override
    protected void onPostExecute(JSONObject result) 
   	{
		try {
			if (progressDialog!=null)
				progressDialog.dismiss();

			progressDialog = null;
		} catch (Exception e) {
		}
		
		
    	try { listener.handleResponse( this, result );
		} catch (InterruptedException e) { e.printStackTrace();
		} catch (JSONException e) { e.printStackTrace(); 
		}
 	}


	public CookieStore getCookieStore() {
		return cookieStore;
	}


	@Override
	protected void onCancelled() {
		try {
			if (progressDialog!=null)
				progressDialog.dismiss();

			progressDialog = null;
		} catch (Exception e) {
		}
	}


	@Override
	protected void onPreExecute() {
		
		Resources res = null;
		String loadmessage 				= "";
		if( listener.getContext()!= null ) {
			res = listener.getContext().getResources();
		}

		
		boolean needToshowDialog = true;
		switch ( command ) {
			case CHANNEL_LIST:
			case QUALITY_LIST:
			case LANG_LIST:
			case LIST_CATALOG_AUTH:
			case GET_DURATION:
				if( res != null ) {
					loadmessage =res.getString(R.string.msg_load_channel_list);
				}
				else
					loadmessage 		= messages[0];
				break;
				
			case GET_FAVORITE:
				if( res != null ) {
					loadmessage =res.getString(R.string.msg_get_favorites);
				}
				else
					loadmessage 		= messages[1];
				break;
				
			case EPG_LIST:
				if( res != null ) {
					loadmessage =res.getString(R.string.msg_epg);
				}
				else
					loadmessage 		= messages[2];
				break;
				
			case LOGOUT:
				if( res != null ) {
					loadmessage =res.getString(R.string.msg_logout);
				}
				else
					loadmessage 		= messages[3];
				break;
				
			case LOGIN:
				if( res != null ) {
					loadmessage =res.getString(R.string.msg_login);
				}
				else
					loadmessage 		= messages[5];
				break;
				
			case GET_GENRES:
				if( res != null ) {
					loadmessage =res.getString(R.string.vod_get_genres);
				}
				else
					loadmessage 		= messages[6];
				break;
				
			case GET_MOVIE_LIST:
			case GET_MOVIE_LIST_NP:
			case GET_SLIDER_MOVIES:
				if( res != null ) {
					loadmessage =res.getString(R.string.vod_get_movies_data);
				}
				else
					loadmessage 		= messages[8];
				break;
				
			case GET_FAV_MOVIE:
				if( res != null ) {
					loadmessage =res.getString(R.string.msg_get_favorites_vod);
				}
				else
					loadmessage 		= messages[1];
				break;
			case GET_SETTINGS:
				needToshowDialog = false;
				if( res != null ) {
					loadmessage =res.getString(R.string.msg_get_settings);
				}
				else
					loadmessage 		= messages[7];
				break;
			case SET_SETTINGS:
				needToshowDialog = false;
				if( res != null ) {
					loadmessage =res.getString(R.string.msg_set_settings);
				}
				else
					loadmessage 		= messages[4];
				break;
			case GET_MOVIE_URL:
				if( res != null ) {
					loadmessage =res.getString(R.string.msg_get_url);
				}
				else
					loadmessage 		= messages[10];
				break;
			case GET_VOD_URL:
				if( res != null ) {
					loadmessage =res.getString(R.string.msg_get_url);
				}
				else
					loadmessage 		= messages[9];
				break;
			default:
				break;
		}
		
		Context context = listener.getContext();
		if( context == null )
			return;
		
		if( needToshowDialog ) {
		    progressDialog = ProgressDialog.show(listener.getContext(), "", loadmessage);
			progressDialog.setCancelable(true);
		}
	}

}
