/*
 * Implements MusabaqohDao on a RoomDatabase. Each insert binds entity fields into a prepared
 * INSERT OR REPLACE inside one transaction. Each read builds a query, maps cursor rows to entities
 * by column name, and hands that mapping to Room's invalidation tracker or to a limit/offset
 * paging source. The three insertion adapters are built once in the constructor and shared by all
 * calls, while each read statement is acquired per call and reused every time its query re-runs. A
 * write to a table makes the tracker re-run every active LiveData query on that table, so
 * observers see new rows without asking again.
 */
package com.norledor.musabaqoh.data.source.local.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norledor.musabaqoh.data.source.local.entity.ContributorEntity;
import com.norledor.musabaqoh.data.source.local.entity.QuestionEntity;
import com.norledor.musabaqoh.data.source.local.entity.QuestionTrEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MusabaqohDao_Impl implements MusabaqohDao {
  // Every statement, transaction and invalidation-tracker call in this class goes through this
  // database.
  private final RoomDatabase __db;

  // Built once and reused by each insertQuestions call, so the compiled INSERT statement is shared
  // rather than rebuilt per call.
  private final EntityInsertionAdapter<QuestionEntity> __insertionAdapterOfQuestionEntity;

  private final EntityInsertionAdapter<QuestionTrEntity> __insertionAdapterOfQuestionTrEntity;

  private final EntityInsertionAdapter<ContributorEntity> __insertionAdapterOfContributorEntity;

  // The adapters only hold SQL text at this point; no statement is compiled until the first insert
  // uses one.
  public MusabaqohDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Column order in this INSERT fixes the bind positions below: question_id is 1 and answer is
    // 8. Adding or reordering a column means changing both the SQL and the binds.
    this.__insertionAdapterOfQuestionEntity = new EntityInsertionAdapter<QuestionEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `QuestionEntities` (`question_id`,`question`,`name_contributor`,`choice_a`,`choice_b`,`choice_c`,`choice_d`,`answer`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionEntity value) {
        // A field is bound as SQL NULL when its getter returns null, because bindString does not
        // accept null. The same pattern repeats for every column.
        if (value.getQuestion_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuestion_id());
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuestion());
        }
        if (value.getName_contributor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName_contributor());
        }
        if (value.getChoice_a() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChoice_a());
        }
        if (value.getChoice_b() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChoice_b());
        }
        if (value.getChoice_c() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChoice_c());
        }
        if (value.getChoice_d() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChoice_d());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAnswer());
        }
      }
    };
    // Same layout as the QuestionEntity adapter but writes to QuestionTrEntities, so the two
    // tables share one column set.
    this.__insertionAdapterOfQuestionTrEntity = new EntityInsertionAdapter<QuestionTrEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `QuestionTrEntities` (`question_id`,`question`,`name_contributor`,`choice_a`,`choice_b`,`choice_c`,`choice_d`,`answer`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionTrEntity value) {
        if (value.getQuestion_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuestion_id());
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuestion());
        }
        if (value.getName_contributor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName_contributor());
        }
        if (value.getChoice_a() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChoice_a());
        }
        if (value.getChoice_b() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChoice_b());
        }
        if (value.getChoice_c() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChoice_c());
        }
        if (value.getChoice_d() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChoice_d());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAnswer());
        }
      }
    };
    // Four columns, contributor_id at position 1 through media at position 4.
    this.__insertionAdapterOfContributorEntity = new EntityInsertionAdapter<ContributorEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ContributorEntities` (`contributor_id`,`name`,`gender`,`media`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContributorEntity value) {
        if (value.getContributor_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContributor_id());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGender());
        }
        if (value.getMedia() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMedia());
        }
      }
    };
  }

  @Override
  public void insertQuestions(List<QuestionEntity> questionEntities) {
    // Room's guard against running this blocking call inside one of its suspending transactions.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction. For a list of 50 questions, either all 50 are written or,
      // if any insert throws, endTransaction rolls back and none are. An empty list commits an
      // empty transaction.
      __insertionAdapterOfQuestionEntity.insert(questionEntities);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure. If setTransactionSuccessful was not reached, the
      // transaction is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void insertQuestionsTr(List<QuestionTrEntity> questionTrEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestionTrEntity.insert(questionTrEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertContributors(List<ContributorEntity> contributorEntities) {
    // Same transaction pattern as insertQuestions, so one failing contributor row rolls back the
    // whole list.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContributorEntity.insert(contributorEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<QuestionEntity>> getAllQuestion() {
    final String _sql = "SELECT * FROM QuestionEntities";
    // The statement has no arguments. It is acquired once here and reused by every re-run of the
    // query below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches QuestionEntities, and any write to that table re-runs call() on a
    // background executor while the LiveData has observers. The false flag runs the query outside
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"QuestionEntities"}, false, new Callable<List<QuestionEntity>>() {
      @Override
      public List<QuestionEntity> call() throws Exception {
        // Queries with no cancellation signal. The cursor is closed in finally even if mapping
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by column name, so the column order of SELECT * does not matter.
          // A missing column throws IllegalArgumentException.
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfNameContributor = CursorUtil.getColumnIndexOrThrow(_cursor, "name_contributor");
          final int _cursorIndexOfChoiceA = CursorUtil.getColumnIndexOrThrow(_cursor, "choice_a");
          final int _cursorIndexOfChoiceB = CursorUtil.getColumnIndexOrThrow(_cursor, "choice_b");
          final int _cursorIndexOfChoiceC = CursorUtil.getColumnIndexOrThrow(_cursor, "choice_c");
          final int _cursorIndexOfChoiceD = CursorUtil.getColumnIndexOrThrow(_cursor, "choice_d");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
          // Sized to the row count up front; an empty table yields an empty list, not null.
          final List<QuestionEntity> _result = new ArrayList<QuestionEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once, the first
          // included.
          while(_cursor.moveToNext()) {
            final QuestionEntity _item;
            final String _tmpQuestion_id;
            _tmpQuestion_id = _cursor.getString(_cursorIndexOfQuestionId);
            final String _tmpQuestion;
            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            final String _tmpName_contributor;
            _tmpName_contributor = _cursor.getString(_cursorIndexOfNameContributor);
            final String _tmpChoice_a;
            _tmpChoice_a = _cursor.getString(_cursorIndexOfChoiceA);
            final String _tmpChoice_b;
            _tmpChoice_b = _cursor.getString(_cursorIndexOfChoiceB);
            final String _tmpChoice_c;
            _tmpChoice_c = _cursor.getString(_cursorIndexOfChoiceC);
            final String _tmpChoice_d;
            _tmpChoice_d = _cursor.getString(_cursorIndexOfChoiceD);
            final String _tmpAnswer;
            _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
            // Constructor arguments follow the table's column order, question_id first and answer
            // last.
            _item = new QuestionEntity(_tmpQuestion_id,_tmpQuestion,_tmpName_contributor,_tmpChoice_a,_tmpChoice_b,_tmpChoice_c,_tmpChoice_d,_tmpAnswer);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the statement to RoomSQLiteQuery's pool only when this callable is garbage
      // collected, because the LiveData may re-run the query at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<QuestionTrEntity>> getAllQuestionTr() {
    final String _sql = "SELECT * FROM QuestionTrEntities";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same mapping as getAllQuestion, but observes QuestionTrEntities, so only writes to that
    // table refresh this list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"QuestionTrEntities"}, false, new Callable<List<QuestionTrEntity>>() {
      @Override
      public List<QuestionTrEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfNameContributor = CursorUtil.getColumnIndexOrThrow(_cursor, "name_contributor");
          final int _cursorIndexOfChoiceA = CursorUtil.getColumnIndexOrThrow(_cursor, "choice_a");
          final int _cursorIndexOfChoiceB = CursorUtil.getColumnIndexOrThrow(_cursor, "choice_b");
          final int _cursorIndexOfChoiceC = CursorUtil.getColumnIndexOrThrow(_cursor, "choice_c");
          final int _cursorIndexOfChoiceD = CursorUtil.getColumnIndexOrThrow(_cursor, "choice_d");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
          final List<QuestionTrEntity> _result = new ArrayList<QuestionTrEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuestionTrEntity _item;
            final String _tmpQuestion_id;
            _tmpQuestion_id = _cursor.getString(_cursorIndexOfQuestionId);
            final String _tmpQuestion;
            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            final String _tmpName_contributor;
            _tmpName_contributor = _cursor.getString(_cursorIndexOfNameContributor);
            final String _tmpChoice_a;
            _tmpChoice_a = _cursor.getString(_cursorIndexOfChoiceA);
            final String _tmpChoice_b;
            _tmpChoice_b = _cursor.getString(_cursorIndexOfChoiceB);
            final String _tmpChoice_c;
            _tmpChoice_c = _cursor.getString(_cursorIndexOfChoiceC);
            final String _tmpChoice_d;
            _tmpChoice_d = _cursor.getString(_cursorIndexOfChoiceD);
            final String _tmpAnswer;
            _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
            _item = new QuestionTrEntity(_tmpQuestion_id,_tmpQuestion,_tmpName_contributor,_tmpChoice_a,_tmpChoice_b,_tmpChoice_c,_tmpChoice_d,_tmpAnswer);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<QuestionEntity> getQuestionById(String questionId) {
    final String _sql = "SELECT * FROM QuestionEntities WHERE question_id = ?";
    // One argument slot, bound once here; every re-run of the LiveData reuses the bound id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL. Since question_id = NULL is never true in SQL, no row matches and
    // the LiveData emits null.
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, questionId);
    }
    // Observes the whole table, so a write to any question, not just this id, re-runs the lookup.
    return __db.getInvalidationTracker().createLiveData(new String[]{"QuestionEntities"}, false, new Callable<QuestionEntity>() {
      @Override
      public QuestionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfNameContributor = CursorUtil.getColumnIndexOrThrow(_cursor, "name_contributor");
          final int _cursorIndexOfChoiceA = CursorUtil.getColumnIndexOrThrow(_cursor, "choice_a");
          final int _cursorIndexOfChoiceB = CursorUtil.getColumnIndexOrThrow(_cursor, "choice_b");
          final int _cursorIndexOfChoiceC = CursorUtil.getColumnIndexOrThrow(_cursor, "choice_c");
          final int _cursorIndexOfChoiceD = CursorUtil.getColumnIndexOrThrow(_cursor, "choice_d");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
          final QuestionEntity _result;
          // Only the first row is mapped and any further matches are ignored; zero rows produce a
          // null value.
          if(_cursor.moveToFirst()) {
            final String _tmpQuestion_id;
            _tmpQuestion_id = _cursor.getString(_cursorIndexOfQuestionId);
            final String _tmpQuestion;
            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            final String _tmpName_contributor;
            _tmpName_contributor = _cursor.getString(_cursorIndexOfNameContributor);
            final String _tmpChoice_a;
            _tmpChoice_a = _cursor.getString(_cursorIndexOfChoiceA);
            final String _tmpChoice_b;
            _tmpChoice_b = _cursor.getString(_cursorIndexOfChoiceB);
            final String _tmpChoice_c;
            _tmpChoice_c = _cursor.getString(_cursorIndexOfChoiceC);
            final String _tmpChoice_d;
            _tmpChoice_d = _cursor.getString(_cursorIndexOfChoiceD);
            final String _tmpAnswer;
            _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
            _result = new QuestionEntity(_tmpQuestion_id,_tmpQuestion,_tmpName_contributor,_tmpChoice_a,_tmpChoice_b,_tmpChoice_c,_tmpChoice_d,_tmpAnswer);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<QuestionTrEntity> getQuestionTrById(String questionId) {
    final String _sql = "SELECT * FROM QuestionTrEntities WHERE question_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, questionId);
    }
    // Same lookup as getQuestionById, run against QuestionTrEntities. An id present in only one of
    // the two tables yields a row from one LiveData and null from the other.
    return __db.getInvalidationTracker().createLiveData(new String[]{"QuestionTrEntities"}, false, new Callable<QuestionTrEntity>() {
      @Override
      public QuestionTrEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfNameContributor = CursorUtil.getColumnIndexOrThrow(_cursor, "name_contributor");
          final int _cursorIndexOfChoiceA = CursorUtil.getColumnIndexOrThrow(_cursor, "choice_a");
          final int _cursorIndexOfChoiceB = CursorUtil.getColumnIndexOrThrow(_cursor, "choice_b");
          final int _cursorIndexOfChoiceC = CursorUtil.getColumnIndexOrThrow(_cursor, "choice_c");
          final int _cursorIndexOfChoiceD = CursorUtil.getColumnIndexOrThrow(_cursor, "choice_d");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
          final QuestionTrEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpQuestion_id;
            _tmpQuestion_id = _cursor.getString(_cursorIndexOfQuestionId);
            final String _tmpQuestion;
            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            final String _tmpName_contributor;
            _tmpName_contributor = _cursor.getString(_cursorIndexOfNameContributor);
            final String _tmpChoice_a;
            _tmpChoice_a = _cursor.getString(_cursorIndexOfChoiceA);
            final String _tmpChoice_b;
            _tmpChoice_b = _cursor.getString(_cursorIndexOfChoiceB);
            final String _tmpChoice_c;
            _tmpChoice_c = _cursor.getString(_cursorIndexOfChoiceC);
            final String _tmpChoice_d;
            _tmpChoice_d = _cursor.getString(_cursorIndexOfChoiceD);
            final String _tmpAnswer;
            _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
            _result = new QuestionTrEntity(_tmpQuestion_id,_tmpQuestion,_tmpName_contributor,_tmpChoice_a,_tmpChoice_b,_tmpChoice_c,_tmpChoice_d,_tmpAnswer);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, ContributorEntity> getAllContributor() {
    final String _sql = "SELECT * FROM ContributorEntities";
    // Acquired once and shared by every data source this factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each create() call returns a fresh data source. When ContributorEntities changes, the
    // current source is invalidated and the paged list asks this factory for a new one.
    return new DataSource.Factory<Integer, ContributorEntity>() {
      @Override
      public LimitOffsetDataSource<ContributorEntity> create() {
        // LimitOffsetDataSource counts the rows and wraps the query with LIMIT and OFFSET; a page
        // of 20 starting at position 40 reads rows 41 to 60. Passing the table name registers the
        // source with the invalidation tracker.
        return new LimitOffsetDataSource<ContributorEntity>(__db, _statement, false, "ContributorEntities") {
          @Override
          protected List<ContributorEntity> convertRows(Cursor cursor) {
            final int _cursorIndexOfContributorId = CursorUtil.getColumnIndexOrThrow(cursor, "contributor_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(cursor, "media");
            final List<ContributorEntity> _result = new ArrayList<ContributorEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ContributorEntity _item;
              final String _tmpContributor_id;
              _tmpContributor_id = cursor.getString(_cursorIndexOfContributorId);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              final String _tmpGender;
              _tmpGender = cursor.getString(_cursorIndexOfGender);
              final String _tmpMedia;
              _tmpMedia = cursor.getString(_cursorIndexOfMedia);
              // Arguments follow column order: contributor_id, name, gender, media.
              _item = new ContributorEntity(_tmpContributor_id,_tmpName,_tmpGender,_tmpMedia);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
