package com.norledor.musabaqoh.data.source.local.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "QuestionTrEntities")
public class QuestionTrEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "question_id")
    private String question_id;

    @ColumnInfo(name = "question")
    private String question;

    @ColumnInfo(name = "name_contributor")
    private String name_contributor;

    @ColumnInfo(name = "choice_a")
    private String choice_a;

    @ColumnInfo(name = "choice_b")
    private String choice_b;

    @ColumnInfo(name = "choice_c")
    private String choice_c;

    @ColumnInfo(name = "choice_d")
    private String choice_d;

    @ColumnInfo(name = "answer")
    private String answer;

    public QuestionTrEntity(@NonNull String question_id, String question, String name_contributor, String choice_a, String choice_b, String choice_c, String choice_d, String answer) {
        this.question_id = question_id;
        this.question = question;
        this.name_contributor = name_contributor;
        this.choice_a = choice_a;
        this.choice_b = choice_b;
        this.choice_c = choice_c;
        this.choice_d = choice_d;
        this.answer = answer;
    }

    @NonNull
    public String getQuestion_id() {
        return question_id;
    }

    public String getQuestion() {
        return question;
    }

    public String getName_contributor() {
        return name_contributor;
    }

    public String getChoice_a() {
        return choice_a;
    }

    public String getChoice_b() {
        return choice_b;
    }

    public String getChoice_c() {
        return choice_c;
    }

    public String getChoice_d() {
        return choice_d;
    }

    public String getAnswer() {
        return answer;
    }
}
