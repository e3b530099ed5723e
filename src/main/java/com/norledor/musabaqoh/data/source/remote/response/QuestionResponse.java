/*
 * Mutable holder for one question as it comes from the server, with the same eight values as
 * QuestionEntity. Its key is called id rather than question_id, so code that copies it into a
 * QuestionEntity has to map one onto the other. Every field starts null and is filled through
 * setters.
 */
package com.norledor.musabaqoh.data.source.remote.response;

public class QuestionResponse {
    private String id;
    private String question;
    private String name_contributor;
    private String choice_a;
    private String choice_b;
    private String choice_c;
    private String choice_d;
    /**
     * A plain string like the choices; nothing here ties it to any of them.
     */
    private String answer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getName_contributor() {
        return name_contributor;
    }

    public void setName_contributor(String name_contributor) {
        this.name_contributor = name_contributor;
    }

    public String getChoice_a() {
        return choice_a;
    }

    public void setChoice_a(String choice_a) {
        this.choice_a = choice_a;
    }

    public String getChoice_b() {
        return choice_b;
    }

    public void setChoice_b(String choice_b) {
        this.choice_b = choice_b;
    }

    public String getChoice_c() {
        return choice_c;
    }

    public void setChoice_c(String choice_c) {
        this.choice_c = choice_c;
    }

    public String getChoice_d() {
        return choice_d;
    }

    public void setChoice_d(String choice_d) {
        this.choice_d = choice_d;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
