package com.cyleto.model.utility;

import com.cyleto.ui.popus.AutoSuggestPopupCard;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.scene.control.ListView;

public class SearchUsingThreads {
    private ListView<AutoSuggestPopupCard> autoSuggestPopupCardListView;
    /**
     * A single daemon worker thread, so searches run one after another in submission order and
     * the worker never holds the program open.
     */
    ExecutorService executorService= Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    });
    SearchTask searchTask;

    public SearchUsingThreads(ListView<AutoSuggestPopupCard> autoSuggestPopupCardListView){
        this.autoSuggestPopupCardListView=autoSuggestPopupCardListView;
    }

    public void search(String text){
        // Cancel the previous search so that only the latest text's result fills the list.
        if(searchTask!=null){
            searchTask.cancel();
        }
        // The handlers read this search's own task, not the field that a later search replaces.
        SearchTask searchTask=new SearchTask(text);
        this.searchTask=searchTask;
        // Task event handlers run on the JavaFX Application Thread, so the ListView may be changed
        // here.
        searchTask.setOnSucceeded(event -> {
            // Clearing and then adding replaces the contents while keeping the same items list.
            autoSuggestPopupCardListView.getItems().clear();
            autoSuggestPopupCardListView.getItems().addAll(searchTask.getValue());
        });
        //Job when searching will failed
        searchTask.setOnFailed(event -> {
            searchTask.getException().printStackTrace();

        });
        //job when new search will executed this will stop the current running search task from executing
        searchTask.setOnCancelled(e-> System.out.println("searching process is cancelled"));
        //Executing of task
        executorService.submit(searchTask);
    }

}
