/*
 * Shows ChannelGroup entries in a list dialog and reports which one the user picked. onCreate
 * inflates the layout, installs a GroupSpinnerAdapter and the click and key listeners, then calls
 * updateList. setGroups later swaps in new data through the same updateList. Listener classes fill
 * in the pick through the static setters, and callers read it back with wasChosen,
 * getSelectedGroup and getGroupKind. updateList dereferences listView, so setGroups must not run
 * before onCreate.
 */
package com.media.RusTVMobile;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.media.RusTVMobile.adapters.GroupSpinnerAdapter;
import com.media.RusTVMobile.base.ChannelGroup;

import java.util.ArrayList;

public class GroupSelectDialog extends AlertDialog
{

    /**
     * Computed once at class load by passing the string through prepare and then decrypt. onCreate
     * passes it to getSystemService and casts the result to LayoutInflater.
     */
    private static final String SERVICE_NAME = decrypt(prepare(""));

    private ArrayList<ChannelGroup> groups;
    /**
     * Sort order of the group to highlight. -1 is treated as no particular group, and updateList
     * then selects row 0.
     */
    private int selectedGroupId;
    private MenuAction groupKind;
    private ChannelGroup selectedGroup;
    private Context context;
    private ChannelsActivity activity = null;
    
    private ListView listView = null;
    
    /**
     * Package-visible so that listener classes can set it when a pick is made. onCreate and
     * updateList reset it to false, so a refreshed dialog starts unchosen.
     */
    boolean chosen = false;
    
	public GroupSelectDialog(Context context, ChannelsActivity activity, ArrayList<ChannelGroup> groups, int selectedGroupId)
	{
		super(context);
		this.context = context;
		this.groups = groups;
		this.selectedGroupId = selectedGroupId;
		this.groupKind = MenuAction.eGroups;
		this.activity = activity;
	}
	
	/**
	 * Leaves activity null and starts with an empty list and selectedGroupId -1, so updateList
	 * selects the first row.
	 */
	public GroupSelectDialog(Context context, int themeResId) 
	{
		super(context, themeResId);
		this.context = context;
		this.groups = new ArrayList<ChannelGroup>();
		this.selectedGroupId = -1;
		this.groupKind = MenuAction.eGroups;
		this.activity = null;
	}

	/**
	 * These static accessors let listener classes in the package reach private state. Each setter
	 * returns the value it stored.
	 */
	static ListView getListView(GroupSelectDialog dialog)
	{
		return dialog.listView;
	}

	static ChannelGroup setSelectedGroup(GroupSelectDialog dialog, ChannelGroup group)
	{
		dialog.selectedGroup = group;
		return group;
	}

	static MenuAction setGroupKind(GroupSelectDialog dialog, MenuAction kind)
	{
		dialog.groupKind = kind;
		return kind;
	}

	// XOR-decodes an obfuscated string with a five-character key
	private static String decrypt(char[] chars)
	{
		int length = chars.length;
		for (int i = 0; length > i; i++)
		{
			char c = chars[i];
			int key;
			switch (i % 5)
			{
				case 0:
					key = 59;
					break;
				case 1:
					key = 122;
					break;
				case 2:
					key = 110;
					break;
				case 3:
					key = 100;
					break;
				default:
					key = 1;
					break;
			}
			chars[i] = (char) (key ^ c);
		}
		return new String(chars).intern();
	}

	/**
	 * Turns the string into a char array for decrypt. A one-character input first has its lowest
	 * bit flipped, and decrypt then XORs it again with the index-0 key.
	 */
	private static char[] prepare(String s)
	{
		char[] chars = s.toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 1;
		}
		return chars;
	}
	
	/**
	 * Replaces the data and reruns updateList, which also resets groupKind and chosen.
	 */
	public void setGroups(ArrayList<ChannelGroup> groups, int selectedGroupId)
	{
		this.groups = groups;
		this.selectedGroupId = selectedGroupId;
						
		updateList();
	}
	
	public MenuAction getGroupKind()
	{
		return groupKind;
	}
 
	/**
	 * Fills the adapter and moves the selection. -1 and 5668 select row 0, and 5669 selects row 1.
	 * For any other id, the row whose sort order matches is checked and selected, and a
	 * HandlerDelayTask is started. When flowFlag is false, each case returns right after
	 * selecting. When flowFlag is true, the loop stops after row 0.
	 */
	private void updateList()
	{
						
		groupKind = MenuAction.eGroups;
		chosen = false;
		GroupSpinnerAdapter adapter = (GroupSpinnerAdapter)listView.getAdapter();
		
		if (adapter != null)
		{
			adapter.setGroups(groups);
			adapter.setHighlighted(true);
			adapter.notifyDataSetChanged();
		
			if (selectedGroupId == -1 || selectedGroupId == 5668)
			{
				listView.setSelection(0);
				if (!AppSettings.flowFlag) return;
			} 
						
			if (selectedGroupId == 5669)
			{
				listView.setSelection(1);
				if (!AppSettings.flowFlag) return;
			} 
			
			for (int i=0; i<adapter.getCount();i++)
			{
				ChannelGroup g = adapter.getItem(i);
				
				if (g != null)
				{
					if (g.getSortOrder() == selectedGroupId)
					{
						listView.setItemChecked(i, true);
						listView.setSelection(i);
						
						// new Handler() binds to the Looper of the thread running updateList.
						// HandlerDelayTask receives it, so its work can be posted back to that
						// thread from the new one.
						Handler mHandler;
						mHandler = new Handler();
						HandlerDelayTask task = new HandlerDelayTask(this, mHandler);
						Thread tasker = new Thread(task);
						tasker.start();
						
						if (!AppSettings.flowFlag) return;
					}
				}
				if (AppSettings.flowFlag) break;
			}
			
		}
	
	}
 
	public boolean wasChosen()
	{
		return chosen;
	}
	
	public ChannelGroup getSelectedGroup()
	{
		return selectedGroup;
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        // super.onCreate comes after setView and requestWindowFeature, because window features
        // must be requested before AlertDialog installs its content during onCreate.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(SERVICE_NAME);

        View view = inflater.inflate(R.layout.groups, null);
        setView(view);
        this.chosen = false;
        this.setCancelable(true);
        this.setTitle(R.string.select_group);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        super.onCreate(savedInstanceState);

        // listView is null until this line, which is why updateList is only called after it.
        listView = (ListView) view.findViewById(R.id.days);
                        
        // Prepare the group list
        GroupSpinnerAdapter listAdapter = new GroupSpinnerAdapter(context, new ArrayList<ChannelGroup>());       
        // The adapter starts empty, and the updateList call below fills it with groups.
        listAdapter.setHighlighted(true);
        
        listView.setAdapter(listAdapter);

        listView.setOnItemClickListener(new GroupItemClickListener(this));

        listView.setOnKeyListener(new MenuKeyListener(this));
        
        updateList();
    }
    
}
