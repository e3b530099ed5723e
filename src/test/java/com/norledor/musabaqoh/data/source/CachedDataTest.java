package com.norledor.musabaqoh.data.source;

import static com.norledor.musabaqoh.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.room.InvalidationTracker;

import com.norledor.musabaqoh.R;
import com.norledor.musabaqoh.TestSupport;
import com.norledor.musabaqoh.data.source.local.entity.ContributorEntity;
import com.norledor.musabaqoh.data.source.local.entity.QuestionEntity;
import com.norledor.musabaqoh.data.source.local.entity.QuestionTrEntity;
import com.norledor.musabaqoh.data.source.local.room.MusabaqohDatabase;
import com.norledor.musabaqoh.ui.contributor.ContributorViewModel;
import com.norledor.musabaqoh.ui.question.QuestionViewModel;
import com.norledor.musabaqoh.viewmodel.ViewModelFactory;
import com.norledor.musabaqoh.vo.Resource;
import com.norledor.musabaqoh.vo.Status;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CachedDataTest {
    private Context context;
    private QuestionViewModel questions;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        context = RuntimeEnvironment.getApplication();
        questions = ViewModelFactory.getInstance(context).create(QuestionViewModel.class);
    }

    private static <T> Resource<T> settled(LiveData<Resource<T>> data) {
        return await(data, r -> r.status != Status.LOADING);
    }

    @Test
    public void getAllQuestionSavesTheServerRows() {
        Resource<List<QuestionEntity>> result = settled(questions.getAllQuestion(context));
        assertEquals(Status.SUCCESS, result.status);
        assertEquals(3, result.body.size());
        assertEquals("How many surahs are in the Quran?", result.body.get(0).getQuestion());
        assertEquals("Ahmad", result.body.get(0).getName_contributor());
    }

    @Test
    public void withoutNetworkOrServerTheCachedRowsStay() {
        settled(questions.getAllQuestion(context));
        TestSupport.stopServer();

        Resource<List<QuestionEntity>> failed = settled(questions.getAllQuestion(context));
        assertEquals(Status.ERROR, failed.status);
        assertEquals(context.getString(R.string.error_result), failed.msg);
        assertEquals(3, failed.body.size());

        // With the server down, a call would end in ERROR: SUCCESS shows that none was made.
        TestSupport.offline();
        Resource<List<QuestionEntity>> cached = settled(questions.getAllQuestion(context));
        assertEquals(Status.SUCCESS, cached.status);
        assertEquals(3, cached.body.size());
    }

    @Test
    public void aDatabaseFileAtTheDeclaredVersionOpensWithItsRows() throws Exception {
        settled(questions.getAllQuestion(context));
        MusabaqohDatabase.getInstance(context).getOpenHelper().getWritableDatabase().execSQL("PRAGMA user_version = 1");
        TestSupport.setUp();
        try (Cursor rows = MusabaqohDatabase.getInstance(context).getOpenHelper().getReadableDatabase()
                .query("SELECT * FROM QuestionEntities")) {
            assertEquals(3, rows.getCount());
        }
    }

    @Test
    public void getQuestionByIdFetchesWhatIsNotCached() {
        Resource<QuestionEntity> found = settled(questions.getQuestionById("2", context));
        assertEquals(Status.SUCCESS, found.status);
        assertEquals("b", found.body.getAnswer());
        Resource<QuestionEntity> unknown = settled(questions.getQuestionById("99", context));
        assertEquals(Status.SUCCESS, unknown.status);
        assertNull(unknown.body);
    }

    @Test
    public void theTrSetUsesItsOwnTable() {
        Resource<List<QuestionTrEntity>> all = settled(questions.getAllQuestionTr(context));
        assertEquals(2, all.body.size());
        assertEquals("Which surah is the longest?", settled(questions.getQuestionTrById("2", context)).body.getQuestion());

        TestSupport.offline();
        assertTrue(settled(questions.getAllQuestion(context)).body.isEmpty());
        assertNull(settled(questions.getQuestionTrById("3", context)).body);
    }

    @Test
    public void getAllContributorPagesFromRoom() {
        ContributorViewModel viewModel = ViewModelFactory.getInstance(context).create(ContributorViewModel.class);
        // Once Room reports the save it may reload the list then showing with a larger first
        // load, so paging is read offline from a new list after that report.
        AtomicBoolean saved = new AtomicBoolean();
        MusabaqohDatabase.getInstance(context).getInvalidationTracker().addObserver(
                new InvalidationTracker.Observer("ContributorEntities") {
                    @Override
                    public void onInvalidated(@NonNull Set<String> tables) {
                        saved.set(true);
                    }
                });
        assertEquals(Status.SUCCESS, settled(viewModel.getAllContributor(context)).status);
        TestSupport.until(saved::get);
        TestSupport.offline();
        PagedList<ContributorEntity> list = settled(viewModel.getAllContributor(context)).body;
        assertEquals(5, list.size());
        list.loadAround(4);
        TestSupport.until(() -> list.size() == 7);
        assertEquals("Bilal", list.get(6).getName());
    }
}
